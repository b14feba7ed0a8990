/*
 * Shows the signed-in user's name, decrypted email and profile picture above two swipeable pages:
 * FragmentMyTeam first and FragmentMySupervisor second. onCreate reads the login token and user
 * details from AppSession. It then loads the picture through Glide with that token as the
 * Authorization header, and links the ViewPager and TabLayout so each follows the other.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.empoweredtls.view.fragment.FragmentMySupervisor;
import com.zennenor.empoweredtls.view.fragment.FragmentMyTeam;
import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamActivity extends ActivityBase {
    Toolbar toolbar;
    private TeamPagerAdapter pagerAdapter;
    private ViewPager viewPager;


    private String authToken;

    CircleImageView userProfileImage;

    AppCompatTextView userName;

    AppCompatTextView userEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        // Prevent screenshots and screen recording
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null; the try turns that case into a logged exception
        // instead of a crash.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            DebugLog.logException(e);
        }

        // If any step here fails, for example when AppSession holds no login, the error is printed
        // and the rest of this block is skipped. The pager below is still set up.
        try {
            authToken = AppSession.loginResponse.getToken_type()+" "+AppSession.loginResponse.getAccess_token();

            userName.setText(AppSession.userDetails.getUserName());
            // The email is kept encrypted in the session and is shown only after
            // EncryptionUtil.decrypt.
            userEmail.setText(EncryptionUtil.decrypt(AppSession.userDetails.getEmailId()));

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.profile_gray)
                    .error(R.mipmap.profile_gray);
            // These default options on this RequestManager show profile_gray while the picture
            // loads and also when the request fails.
            RequestManager glide = Glide.with(this);
            glide.setDefaultRequestOptions(options);
            String url = ApiClient.baseUrl + "/api/v1/user/GetProfilePicture";

            // A GlideUrl with LazyHeaders lets the image request carry the same authorization
            // value that the API calls use. A plain URL string would be sent with no header.
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            builder.addHeader("Authorization", authToken);
            LazyHeaders glideUrl = builder.build();
            glide.load(new GlideUrl(url, glideUrl))
                    .into(userProfileImage);
        } catch (Exception e){
            e.printStackTrace();
        }

        FragmentManager manager = getSupportFragmentManager();
        pagerAdapter = new TeamPagerAdapter(manager);

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // These two listeners keep the pages and tabs in step both ways: swiping selects the
        // matching tab, and tapping a tab moves the pager. The adapter itself does not create
        // tabs.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

    }


    /**
     * FragmentPagerAdapter keeps each fragment it creates in the FragmentManager and calls getItem
     * only when a page has no fragment yet, so page state survives swiping back and forth.
     */
    public class TeamPagerAdapter extends FragmentPagerAdapter {


        public TeamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0, and any position other than 1, yields FragmentMyTeam; only position 1
            // yields FragmentMySupervisor.
            Fragment fragment=new FragmentMyTeam();
            if (position == 0)
                fragment = new FragmentMyTeam();
            else if (position == 1)
                fragment = new FragmentMySupervisor();
            return fragment;
        }
    }
}
