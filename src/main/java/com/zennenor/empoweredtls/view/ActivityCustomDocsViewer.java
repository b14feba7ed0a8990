/*
 * Only inflates activity_custom_docs_viewer on creation; it reads no intent data and sets no
 * listeners.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.karnatak.R;

public class ActivityCustomDocsViewer extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_custom_docs_viewer);
  }
}
