/*
 * Shows one product's details as four swipeable tabs, each labelled by TabLayout from the
 * adapter's page titles. onCreate takes the product id and name from the "productBundle" intent
 * extra and applies a saved service URL from preferences. It then sets the toolbar title and up
 * button and fills the pager. ProductPagerAdapter gives every tab fragment the same "productID"
 * argument as the fragment is added, so productId must be read before setupViewPager runs.
 */
package com.zennenor.empoweredtls.profab;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityProfabProductDetails extends androidx.appcompat.app.AppCompatActivity {

    private String productName;
    private int productId;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;


    /**
     * Tabs appear in the order they are added: FeaturesFragment2 under the feature label,
     * FeaturesFragment under advantage, then benefits and content.
     */
    private void setupViewPager(ViewPager viewPager) {
        ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FeaturesFragment2(), "" + getResources().getString(R.string.feature));
        adapter.addFragment(new FeaturesFragment(), "" + getResources().getString(R.string.advantage));
        adapter.addFragment(new BenefitsFragment(), "" + getResources().getString(R.string.benefits));
        adapter.addFragment(new ProductContentFragment(), "" + getResources().getString(R.string.content));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
     * each refers to the same tab. It is an inner class, so addFragment can read the activity's
     * productId.
     */
    class ProductPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ProductPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            Bundle bundle = new Bundle();
            // The id is copied when the fragment is added, so a later change to productId does not
            // reach tabs that already exist.
            bundle.putInt("productID", productId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profab_product_details);
        // A stored "profabUrl" replaces ServiceUrls.baseUrl. If none is stored, the current value
        // is passed back as the default and stays in place. This runs before the pager creates any
        // tab.
        ServiceUrls.baseUrl = getSharedPreferences("myPreference", MODE_PRIVATE).getString("profabUrl", ServiceUrls.baseUrl);
        if (SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        Bundle bundle = getIntent().getBundleExtra("productBundle");
        // Without the bundle, productId stays 0 and productName stays null, so the title is empty
        // and every tab receives id 0.
        if (bundle != null) {
            productId = bundle.getInt("productID");
            productName = bundle.getString("productName");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(productName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimaryWhite));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }
}
