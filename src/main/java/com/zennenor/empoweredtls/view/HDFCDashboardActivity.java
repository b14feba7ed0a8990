/*
 * Declares an activity with no members of its own beyond ActivityBase.
 */
package com.zennenor.empoweredtls.view;

public class HDFCDashboardActivity extends ActivityBase {
}
