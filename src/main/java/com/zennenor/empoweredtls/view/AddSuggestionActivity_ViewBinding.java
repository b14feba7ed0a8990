/*
 * Copies seven views of the add-suggestion layout into AddSuggestionActivity's fields, which that
 * activity's onCreate uses right after binding. Each lookup fails with an IllegalStateException
 * naming the field if its id is missing or the view is of a different class.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.karnatak.R;

public class AddSuggestionActivity_ViewBinding
  implements Unbinder
{
  public AddSuggestionActivity_ViewBinding(AddSuggestionActivity target, View source)
  {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuggestionEditText = Utils.findRequiredViewAsType(source, R.id.suggestionEditText, "field 'mSuggestionEditText'", AppCompatEditText.class);
    target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'mDescriptionEditText'", AppCompatEditText.class);
    target.mAreaOfBusinessSpinner = Utils.findRequiredViewAsType(source, R.id.areaOfBusinessSpinner, "field 'mAreaOfBusinessSpinner'", AppCompatSpinner.class);
    target.mSuggestionMedia = Utils.findRequiredViewAsType(source, R.id.suggestionMedia, "field 'mSuggestionMedia'", AppCompatImageView.class);
    // The layout must hold a RecyclerView under this id, or binding fails before onCreate goes on.
    target.mSuggestionMediaRecycle = Utils.findRequiredViewAsType(source, R.id.suggestionMediaRecycle, "field 'mSuggestionMediaRecycle'", RecyclerView.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
  }
  
  @Override
  public void unbind()
  {
    // Every call throws, and the fields stay set after an unbind attempt.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
