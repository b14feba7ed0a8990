/*
 * Declares a single no-argument callback with no result, run to signal an action.
 */
package com.zennenor.empoweredtls.adapter;

public interface ActionCallback {
    void onAction();
}
