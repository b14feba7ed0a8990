/*
 * Hosts the ProFAB screens in one frame: it starts on the product list and swaps between list,
 * detail and comparison fragments with slide animations. Fragments register themselves with
 * setBackListener and set the toolbar title with setTitleText, so the title view must be found in
 * onCreate before any fragment calls in. The toolbar back image calls navigateBack directly. The
 * system back key goes to the registered listener instead, and ProductListFragment passes it on to
 * navigateBack. When SubjectIcons.cacheEnabled is set, the window is marked secure, which blocks
 * screenshots and display on non-secure screens.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.utils.SubjectIcons;
import com.zennenor.karnatak.R;

public class ActivityProfab extends androidx.appcompat.app.AppCompatActivity {

    AppCompatTextView titleText;
    AppCompatImageView backButton;
    /**
     * Set by whichever fragment is showing. onBackPressed calls it without a check, so a listener
     * must be registered before the back key is used.
     */
    BackListener backListener;

    /**
     * Uses replace rather than add, so any fragment already in the frame is removed and only the
     * list remains.
     */
    private void showProductList() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_profab_frame, new ProductListFragment());
        fragmentTransaction.setCustomAnimations(R.animator.trans_left_in,R.animator.trans_left_out);
        fragmentTransaction.commit();
    }

    /**
     * The step depends on the fragment now in the frame. From the list, the activity finishes.
     * From a detail or comparison fragment, a new list fragment replaces it. Any other fragment,
     * or none, leaves the screen as it is.
     */
    public void navigateBack(Context context) {
        Fragment f = getFragmentManager().findFragmentById(R.id.content_profab_frame);
        if (f instanceof ProductListFragment) {
           finish();
        } else if (f instanceof ProductDetailFragment) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_profab_frame, new ProductListFragment());
            fragmentTransaction.setCustomAnimations(R.animator.trans_right_in,R.animator.trans_right_out);
            fragmentTransaction.commit();
        } else if (f instanceof ProductComparisonFragment) {
            // The new list gets an empty argument bundle, so it starts the same way as the first
            // list that onCreate shows.
            Bundle bundle = new Bundle();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            ProductListFragment productListFragment = new ProductListFragment();
            fragmentTransaction.replace(R.id.content_profab_frame, productListFragment);
            productListFragment.setArguments(bundle);
            fragmentTransaction.setCustomAnimations(R.animator.trans_right_in,R.animator.trans_right_out);
            fragmentTransaction.commit();
        }
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setTitleText(String titltext) {
        titleText.setText(titltext);
    }

    public interface BackListener {
        void onBackRequested();
    }

    /**
     * The default back handling is replaced, so the displayed fragment decides what back means
     * through its listener.
     */
    @Override
    public void onBackPressed() {
        backListener.onBackRequested();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profab);
        // FLAG_SECURE is applied as both the flag value and the mask, so only that one window flag
        // changes.
        if(SubjectIcons.cacheEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarProfab);
        titleText = (AppCompatTextView) findViewById(R.id.textProfabTitle);
        backButton = (AppCompatImageView) findViewById(R.id.imgProfabBack);
        // The list is shown before the back button is wired up. Its onCreateView then sets the
        // title and registers the back listener that the activity relies on.
        showProductList();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBack(ActivityProfab.this);
            }
        });
    }
}
