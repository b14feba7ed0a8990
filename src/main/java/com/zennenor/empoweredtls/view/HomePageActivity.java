/*
 * Declares an empty AppCompatActivity with no behavior of its own.
 */
package com.zennenor.empoweredtls.view;

import androidx.appcompat.app.AppCompatActivity;

public class HomePageActivity extends AppCompatActivity {
}
