/*
 * Bottom-sheet dialog fragment holding two text views and two linear layouts, which its view
 * binding fills; it defines no behavior of its own.
 */
package com.zennenor.empoweredtls.view;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CareerAdvancementBottomSheet extends BottomSheetDialogFragment
{
  AppCompatTextView textAddDreamRole;
  AppCompatTextView textViewPosition;
  LinearLayout linearLayout;
  LinearLayout bootomSheet;
}
