/*
 * Shows three labelled tabs above a ViewPager and keeps the two in step in both directions.
 * TabPagerAdapter is given the tab count, three, so that it can supply one page per tab. Swiping
 * the pager moves the tab indicator through TabLayoutOnPageChangeListener, and selecting a tab
 * sets the pager's current item.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.karnatak.R;
import com.google.android.material.tabs.TabLayout;

public class UjjivanProfileActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujjivan_profile);
        // Looked up directly rather than through ButterKnife; both ids must exist in
        // activity_ujjivan_profile, or the calls below throw a NullPointerException.
        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.viewPager);

        /**Adding the tabs using addTab() method **/
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Sport"));
        tabLayout.addTab(tabLayout.newTab().setText("Movie"));
        // GRAVITY_FILL spreads the tabs across the full width of the layout.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        /**Creating our pager adapter*/
        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());

        /**Adding adapter to pager **/
        viewPager.setAdapter(adapter);

        /**Keeping the tabs and the pager in step with each other **/
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The interface requires these empty handlers; only a new selection moves the pager.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }
}
