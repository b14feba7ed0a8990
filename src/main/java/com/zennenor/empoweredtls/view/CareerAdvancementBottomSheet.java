package com.zennenor.empoweredtls.view;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.b_2;

/**
 * Holds the bottom sheet's views; the fields are package-private so the generated binding can
 * assign them.
 */
public class CareerAdvancementBottomSheet extends b_2
{
  AppCompatTextView textAddDreamRole;
  AppCompatTextView textViewPosition;
  LinearLayout linearLayout;
  LinearLayout bootomSheet;
}
