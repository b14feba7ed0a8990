/*
 * ButterKnife binder that sets ActivityWallFeedImages's only view field, the image list, from
 * R.id.recycler_feed_images_list.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityWallFeedImages_ViewBinding implements Unbinder {
    public ActivityWallFeedImages_ViewBinding(ActivityWallFeedImages target, View source) {
        target.recyclerViewImages = Utils.findRequiredViewAsType(source, R.id.recycler_feed_images_list, "field 'recyclerViewImages'", RecyclerView.class);
    }

    /**
     * Clears nothing, so the activity keeps its list reference after unbind.
     */
    @Override
    public void unbind() {

    }
}
