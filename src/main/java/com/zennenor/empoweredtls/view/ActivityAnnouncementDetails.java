package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.model.ModelAnnouncementDetails;
import com.zennenor.empoweredtls.utils.AppUtils;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

/**
 * Read-only view of one announcement passed by the announcement list; there is no API for a
 * single announcement, so the extra is the only data.
 */
public class ActivityAnnouncementDetails extends ActivityBase {

    Toolbar toolbar;
    AppCompatTextView textAnnouncedBy;
    AppCompatTextView textAnnouncementDates;
    AppCompatTextView textAnnouncement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar = findViewById(R.id.toolbar);
        textAnnouncedBy = findViewById(R.id.textAnnouncedBy);
        textAnnouncementDates = findViewById(R.id.textAnnouncementDates);
        textAnnouncement = findViewById(R.id.textAnnouncement);

        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle("Announcement");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            ModelAnnouncementDetails announcement = (ModelAnnouncementDetails) getIntent().getSerializableExtra("announcementDetails");
            if (announcement != null) {
                textAnnouncedBy.setText(announcement.getAnnouncmentByRoleName());
                textAnnouncementDates.setText(formatDate(announcement.getFromDate()) + " - " + formatDate(announcement.getToDate()));
                textAnnouncement.setText(announcement.getAnnouncement());
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /**
     * Shows a server date as "Aug 07,2019"; text that does not parse is shown as it came.
     */
    private String formatDate(String date) {
        if (date == null)
            return "";
        String formatted = AppUtils.formatIsoDateMonthDayYear(date);
        return formatted != null ? formatted : date;
    }
}
