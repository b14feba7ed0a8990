/*
 * Lets the user pick search text, status, course type, sort order and subject for an
 * AllCoursesActivity's course list. The dialog edits the ModelURLVars it was given. onCreate fills
 * the spinners and shows the current values through restoreFilterValues, and the refresh button
 * rereads them. The go button has applyFilters write the choices back into the same object, hand
 * it to the activity to reload, and close. The literal string "null" marks an unset search, status
 * or subject.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.StringSpinnerAdapter;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.utils.AppSession;
import com.zennenor.empoweredtls.utils.EncryptionUtil;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.karnatak.R;

import java.util.List;

public class CourseFilterDialog extends Dialog implements View.OnClickListener {

    AppCompatEditText mSearchBox;

    AppCompatButton mGoButton;

    AppCompatButton mRefreshButton;

    AppCompatSpinner mAllCategoriesSpinner;

    AppCompatSpinner mStatusSpinner;

    AppCompatSpinner mTypeSpinner;

    AppCompatSpinner mSortBySpinner;

    AppCompatImageView mDialogClose;

    AppCompatTextView mTabYes;

    AppCompatTextView mTabNo;

    RelativeLayout layoutShowinCatelogue;


    RelativeLayout categoryFilterSpinnerLay;


    private AllCoursesActivity activity;
    private ModelURLVars urlVars;

    private String userRoleCode;

    private String[] statusArray;
    private StringSpinnerAdapter statusAdapter;

    private String[] typeArray;
    private StringSpinnerAdapter typeAdapter;

    private String[] sortByArray;
    private StringSpinnerAdapter sortByAdapter;

    private String[] categoryNames;
    private StringSpinnerAdapter categoryAdapter;

    private List<ModelCourseCategory> categories;

    /**
     * The context must be an AllCoursesActivity or the cast throws. urlVars is kept by reference,
     * so applyFilters changes the caller's object directly.
     */
    public CourseFilterDialog(Context context, ModelURLVars modelURLVars) {
        super(context);
        this.activity = (AllCoursesActivity) context;
        this.urlVars = modelURLVars;
        this.categories = categories;
    }

    /**
     * Clears the search box and puts the type spinner back on its first entry, then shows the
     * search and status held in urlVars. The sort and subject spinners keep their current
     * positions. getSearch and getStatus must not be null.
     */
    private void restoreFilterValues() {
        mSearchBox.setText("");
        mTypeSpinner.setSelection(0);

        if (urlVars.getSearch().length() > 0 && !urlVars.getSearch().equalsIgnoreCase("null"))
            mSearchBox.setText(urlVars.getSearch());

        // Status strings map to spinner positions in the reverse of applyFilters, e.g.
        // "notstarted" selects 2; any other value, including "null", selects 0.
        if (urlVars.getStatus().equalsIgnoreCase("completed"))
            mStatusSpinner.setSelection(3);
        else if (urlVars.getStatus().equalsIgnoreCase("notstarted"))
            mStatusSpinner.setSelection(2);
        else if (urlVars.getStatus().equalsIgnoreCase("inprogress"))
            mStatusSpinner.setSelection(1);
        else
            mStatusSpinner.setSelection(0);
    }

    private void applyFilters() {
        // The index is set back to 1 before the list is reloaded.
        urlVars.setIndex(1);

        // Min. one letter in the search string
        String searchStr = mSearchBox.getText().toString().trim();
        // The text is trimmed first, so a box holding only spaces stores "null", the same as an
        // empty one.
        if (searchStr.length() > 0)
            urlVars.setSearch(searchStr);
        else
            urlVars.setSearch("null");

        // Status of the filter
        int statusSelItemPos = mStatusSpinner.getSelectedItemPosition();
        // A position above 3 matches no branch and leaves the previous status in place.
        if (statusSelItemPos == 3)
            urlVars.setStatus("completed");
        else if (statusSelItemPos == 2)
            urlVars.setStatus("notstarted");
        else if (statusSelItemPos == 1)
            urlVars.setStatus("inprogress");
        else if (statusSelItemPos == 0)
            urlVars.setStatus("null");

        // Course type and order, as the segments the course list URL takes
        urlVars.setCourseType(activity.getResources().getStringArray(R.array.courseTypeValues)[mTypeSpinner.getSelectedItemPosition()]);
        // Type and sort values are looked up by the spinner position of their label arrays, so
        // courseTypeArray and sortByArray must match courseTypeValues and sortByValues in length
        // and order. A shorter values array throws ArrayIndexOutOfBoundsException.
        urlVars.setSortBy(activity.getResources().getStringArray(R.array.sortByValues)[mSortBySpinner.getSelectedItemPosition()]);

        // CategoryID
        int categorySelItemPos = mAllCategoriesSpinner.getSelectedItemPosition();
        if (categorySelItemPos == 0)
            urlVars.setSubjectID("null");
        else{
           int position = mAllCategoriesSpinner.getSelectedItemPosition();
           // Position 0 is the all-subjects entry added in onCreate, so position n maps to
           // masterSubjects entry n-1; e.g. position 3 sends the id of masterSubjects.get(2).
           // masterSubjects must not change while the dialog is open.
           int subjectId = AppSession.masterSubjects.get(position-1).getId();
           urlVars.setSubjectID(String.valueOf(subjectId));
        }

        // Reload all courses
        activity.setUrlVarsAndReload(urlVars);

        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the go and refresh ids act. The two tab views also use this listener but match no
        // case, so clicks on them do nothing.
        switch (v.getId()) {
            case R.id.goButton: {
                applyFilters();
                break;
            }
            case R.id.refreshButton: {
                restoreFilterValues();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_dialog);
        ButterKnife.bind(this);

        try {
            // If decryption or the session lookup throws, the stack trace is printed and the
            // show-in-catalogue layout stays visible.
            userRoleCode = EncryptionUtil.decrypt(AppSession.userDetails.getUserRole());
            // Hide on certain conditions the ToggleShowinCatalogue button
            if (userRoleCode.equalsIgnoreCase("AU") || userRoleCode.equalsIgnoreCase("SOU") ) {
                layoutShowinCatelogue.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Setting the array resources into the spinners
        statusArray = activity.getResources().getStringArray(R.array.courseStatusArray);
        // Status labels must be ordered so positions 0 to 3 mean none, in progress, not started
        // and completed, matching restoreFilterValues and applyFilters.
        statusAdapter = new StringSpinnerAdapter(activity, statusArray);
        mStatusSpinner.setAdapter(statusAdapter);

        typeArray = activity.getResources().getStringArray(R.array.courseTypeArray);
        typeAdapter = new StringSpinnerAdapter(activity, typeArray);
        mTypeSpinner.setAdapter(typeAdapter);

        sortByArray = activity.getResources().getStringArray(R.array.sortByArray);
        sortByAdapter = new StringSpinnerAdapter(activity, sortByArray);
        mSortBySpinner.setAdapter(sortByAdapter);
        // One extra slot holds the all-subjects label at index 0; e.g. two subjects give three
        // names, with subject i at index i+1.
        categoryNames = new String[AppSession.masterSubjects.size()+1];
        categoryNames[0] = activity.getResources().getString(R.string.title_all_subjects);
        for (int i = 1; i <= AppSession.masterSubjects.size(); i++) {
            categoryNames[i] = AppSession.masterSubjects.get(i - 1).getName();
        }
        categoryAdapter = new StringSpinnerAdapter(activity, categoryNames);
        mAllCategoriesSpinner.setAdapter(categoryAdapter);
        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Setting the spinner for Categories
        mAllCategoriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reselects the same position and stores the chosen name as the spinner's tag.
                mAllCategoriesSpinner.setSelection(position);
                mAllCategoriesSpinner.setTag(categoryNames[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
                mAllCategoriesSpinner.setSelection(0);
                mAllCategoriesSpinner.setTag(categoryNames[0]);
            }

        });

        // Runs after every adapter is set, so the positions it selects exist in the spinners.
        restoreFilterValues();

        mGoButton.setOnClickListener(this);
        mRefreshButton.setOnClickListener(this);

        mTabNo.setOnClickListener(this);
        mTabYes.setOnClickListener(this);
    }
}
