/*
 * Supplies the fragments for a tab pager. The page count is the number passed in by the caller,
 * and each position maps to a new fragment: 0 gives FragmentProfile, 1 gives
 * FragmentLearningStatus and 2 gives FragmentMyTeam.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennenor.empoweredtls.view.fragment.FragmentLearningStatus;
import com.zennenor.empoweredtls.view.fragment.FragmentMyTeam;
import com.zennenor.empoweredtls.view.fragment.FragmentProfile;

public class TabPagerAdapter extends FragmentPagerAdapter {
    int tabCount;

    public TabPagerAdapter(Context context, FragmentManager fm, int tabCount) {
        super(fm);
        // The pager asks getCount for the number of pages, so this value sets how many positions
        // getItem is asked for.
        this.tabCount = tabCount;
    }
    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call, and FragmentPagerAdapter calls getItem only when
        // no fragment exists yet for that position.
        switch (position) {
            case 0:
                return new FragmentProfile();
            case 1:
                return new FragmentLearningStatus();

            case 2:
                return new FragmentMyTeam();
        }
        // Only positions 0 to 2 are mapped, so with a tabCount above 3 any higher position gets
        // null.
        return null;
    }
}
