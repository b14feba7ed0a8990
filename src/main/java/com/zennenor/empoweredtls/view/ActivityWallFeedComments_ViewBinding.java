/*
 * ButterKnife binder that fills ActivityWallFeedComments's comment list, input box, send button
 * and progress bar from its layout when the activity calls ButterKnife.bind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class ActivityWallFeedComments_ViewBinding implements Unbinder {
    /**
     * Ids map to differently named fields, for example btnPostComment comes from post_comment and
     * progressBar from commentsProgressBar. Renaming a layout id means changing the matching line
     * here.
     */
    public ActivityWallFeedComments_ViewBinding(ActivityWallFeedComments target, View source) {
        target.commentsList = Utils.findRequiredViewAsType(source, R.id.recycler_comments, "field 'commentsList'", RecyclerView.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", AppCompatEditText.class);
        target.btnPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'btnPostComment'", AppCompatImageButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.commentsProgressBar, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Clears nothing, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {

    }
}
