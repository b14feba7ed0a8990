/*
 * Declares an activity with no members of its own.
 */
package com.zennenor.empoweredtls.view;

import androidx.appcompat.app.AppCompatActivity;

public class CourseDetailsActivity extends AppCompatActivity {

}
