/*
 * Fills FragmentArticleTopics's progress bar, topic list, search field and empty-state text by id
 * from the inflated root; ButterKnife.bind builds this class from onCreateView.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class FragmentArticleTopics_ViewBinding implements Unbinder {
    public FragmentArticleTopics_ViewBinding(FragmentArticleTopics fragment, View view) {

        // Each lookup is required and typed, so a missing id or a view of another class throws
        // during binding, naming the quoted field.
        fragment.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        fragment.mArticleTopics = Utils.findRequiredViewAsType(view, R.id.recycleArticleTopic, "field 'mArticleTopics'", RecyclerView.class);
        fragment.editSearchArticleTopic = Utils.findRequiredViewAsType(view, R.id.editSearchArticleTopic, "field 'editSearchArticleTopic'", AppCompatEditText.class);
        fragment.txtNoArticleTopic = Utils.findRequiredViewAsType(view, R.id.noArticleTopic, "field 'txtNoArticleTopic'", AppCompatTextView.class);
    }

    /**
     * Clears no field, so the bound views stay referenced after unbinding.
     */
    @Override
    public void unbind() {}
}
