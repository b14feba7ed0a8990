/*
 * Built by Gson from the menuID and menuName keys or through the constructor. There are no
 * setters, so an entry keeps its id and name once made.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of the dashboard side menu.
 */
public class ModelMenu {

    @SerializedName("menuID")
    private int menuID;
    @SerializedName("menuName")
    private String menuName;

    public ModelMenu(int menuID, String menuName) {
        this.menuID = menuID;
        this.menuName = menuName;
    }

    public int getMenuID() {
        return menuID;
    }

    public String getMenuName() {
        return menuName;
    }
}
