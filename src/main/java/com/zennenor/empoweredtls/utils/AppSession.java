/*
 * Plain static fields with no methods: each starts null, or 0 for selectedId, and holds whatever
 * was last assigned, which every class in the process sees.
 */
package com.zennenor.empoweredtls.utils;

import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelMasterSubjects;
import com.zennenor.empoweredtls.model.ModelORGTheme;
import com.zennenor.empoweredtls.model.ModelUserDetails;

import java.util.ArrayList;

/**
 * Process-wide session state, set at login and read by the screens. authToken holds the
 * organisation code and userRole the encrypted user id (both are the keys of the offline
 * database rows); the HTTP token is built from loginResponse.
 */
public class AppSession {

    public static ModelLoginResponse loginResponse;
    /**
     * loginResponse and loginDetails share one type but are separate fields; assigning one does
     * not set the other.
     */
    public static ModelLoginResponse loginDetails;
    public static String authToken;
    public static String userRole;
    public static ModelUserDetails userDetails;
    public static String institutionName;
    public static ArrayList<ModelMasterSubjects> masterSubjects;
    public static ModelORGTheme orgTheme;
    public static int selectedId;
}
