/*
 * Overrides only the five-argument startScroll, scaling the requested duration by durationFactor
 * before handing it to Scroller.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll durations are multiplied by a factor (ViewPagerCustomDuration puts it in
 * place of ViewPager's own scroller).
 */
public class DurationScaledScroller extends Scroller {

    private double durationFactor = 1;

    public DurationScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationFactor(double durationFactor) {
        this.durationFactor = durationFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: a 250 ms scroll with factor 2.5 becomes 625 ms; the cast truncates, so factor
        // 0.5 on 251 ms gives 125 ms. The default factor 1 leaves durations unchanged.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
