/*
 * Shows the sections of the session held by the host CourseDetailsNewActivity as swipeable pages,
 * with one tab per section. onCreateView reads the session's section list and calls
 * setupViewPager. For each section, setupViewPager builds a SectionFragment with its arguments, a
 * custom tab view and a title, then attaches SectionsPagerAdapter. The adapter serves pages from
 * sectionFragments and titles from sectionTitles, and takes its count from sectionCount, so all
 * three must grow together.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.model.ModelSessionInfo;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentSections extends Fragment{
    TabLayout mTabLayout;
    ViewPager mViewPager;
    FrameLayout mSectionContainer;

    View rootView;

    /**
     * This is kept equal to the size of sectionFragments, and getCount reports it.
     */
    private int sectionCount=0;

    ArrayList<Fragment> sectionFragments = new ArrayList<>();
    ArrayList<String> sectionTitles = new ArrayList<>();
    private SectionsPagerAdapter pagerAdapter;

    CourseDetailsNewActivity hostActivity;

    ModelSessionInfo sessionInfo;
    List<ModelSection> sections;



    /**
     * Must run with an empty, freshly inflated mTabLayout and cleared lists, as onCreateView
     * ensures. Tabs are added in the same loop as pages, so tab i and page i match.
     */
    private void setupViewPager(ViewPager viewPager)
    {
        LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for(int i=0; i<sections.size();i++)
        {
            ModelSection section = sections.get(i);

            Fragment newFragment  = new SectionFragment();
            Bundle sectionBundle = new Bundle();
            sectionBundle.putParcelable("ModelSection",section);
            // The number stored here is zero-based while the visible title is one-based: section
            // index 0 stores 0, and its title is the title text followed by " 1".
            sectionBundle.putInt("SectionNumber", i);
            newFragment.setArguments(sectionBundle);

            //create tab layout for each section
            TextView htabTitle1 = new AppCompatTextView(hostActivity);
            htabTitle1.setText(getResources().getString(R.string.sectionTitleText)+" "+String.valueOf(i+1));
            htabTitle1.setTextColor(ContextCompat.getColor(hostActivity,R.color.colorCourseDetailsTabBackground));
            htabTitle1.setBackgroundColor(Color.WHITE);
            TabLayout.Tab tabHome = mTabLayout.newTab();
            tabHome.setCustomView(htabTitle1);
            mTabLayout.addTab(tabHome);

            // The page, title and count are added together, which keeps them aligned for the
            // adapter.
            sectionFragments.add(newFragment);
            sectionTitles.add(getResources().getString(R.string.sectionTitleText)+" "+String.valueOf(i+1));
            sectionCount++;
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // One page on each side of the current page is kept alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
        // This pair of listeners keeps tab selection and page position in sync in both directions.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_section, container, false);
        ButterKnife.bind(this, rootView);
        // The cast needs getActivity() to return a CourseDetailsNewActivity. Anything else throws
        // ClassCastException.
        hostActivity = (CourseDetailsNewActivity) getActivity();
        // sessionInfo and its section list must be set on the activity before this view is
        // created. An empty list yields no tabs and no pages.
        sessionInfo = hostActivity.sessionInfo;
        sections = sessionInfo.getSections();
        // The lists are cleared first, so each call builds exactly one set of sections.
        sectionFragments.clear();
        sectionTitles.clear();
        sectionCount = 0;
        setupViewPager(mViewPager);
        return rootView;
    }


    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return sectionCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return sectionTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupViewPager instead of creating one. Valid
            // positions run from 0 to sectionCount minus 1.
            return sectionFragments.get(position);
        }
    }
}
