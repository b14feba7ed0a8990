/*
 * Fills MySuggestionActivity's ten view fields from the inflated layout when
 * ButterKnife.bind(this) runs. Each field is looked up by its R.id in the given root view and cast
 * to the field's type. Utils.findRequiredViewAsType throws an exception naming the field if an id
 * is missing or the view has another type, so the layout must contain every one of these ids.
 * unbind releases nothing.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class MySuggestionActivity_ViewBinding implements Unbinder {
    /**
     * Assigns the fields directly, so they must stay non-private in the activity.
     */
    public MySuggestionActivity_ViewBinding(MySuggestionActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecycleMySuggestion = Utils.findRequiredViewAsType(source, R.id.recycleMySuggestion, "field 'mRecycleMySuggestion'", RecyclerView.class);
        target.mNoSuggestion = Utils.findRequiredViewAsType(source, R.id.noSuggestion, "field 'mNoSuggestion'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mSuggestionEditText = Utils.findRequiredViewAsType(source, R.id.suggestionEditText, "field 'mSuggestionEditText'", AppCompatEditText.class);
        target.mSearchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'mSearchImage'", AppCompatImageView.class);
        target.mEntrySpinner = Utils.findRequiredViewAsType(source, R.id.entrySpinner, "field 'mEntrySpinner'", AppCompatSpinner.class);
        target.mEntryImage = Utils.findRequiredViewAsType(source, R.id.entryImage, "field 'mEntryImage'", AppCompatImageView.class);
        target.mEntryCount = Utils.findRequiredViewAsType(source, R.id.entryCount, "field 'mEntryCount'", AppCompatTextView.class);
        // The add-suggestion image is the view with id action_filter.
        target.mAddNewSuggestion = Utils.findRequiredViewAsType(source, R.id.action_filter, "field 'mAddNewSuggestion'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {

    }
}
