/*
 * Replaces ViewPager's private scroller through reflection with a DurationScaledScroller, so that
 * setScrollDurationFactor can change how long page changes animate. It also records the page index
 * last reported during scrolling. initScroller passes ViewPager's own static interpolator to the
 * new scroller. If any reflective step fails, the stock scroller stays in place.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {

    /**
     * Stays null if the reflective swap in initScroller fails, and setScrollDurationFactor needs
     * it to be non-null.
     */
    private DurationScaledScroller scroller = null;
    int currentPosition;



    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    public ViewPagerCustomDuration(Context context) {
        super(context);
        initScroller();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // sInterpolator is a static field, which is why get(null) below can read it without an
            // instance.
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            scroller = new DurationScaledScroller(getContext(),
                    (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            // Do nothing, just don't replace the scroller
        }
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the leftmost visible page here, so during a swipe this can differ from
        // getCurrentItem.
        currentPosition = position;
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }



    public int getCurrentPosition() {
        return currentPosition;
    }



    public void setScrollDurationFactor(double scrollFactor) {
        scroller.setDurationFactor(scrollFactor);
    }
}
