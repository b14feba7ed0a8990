/*
 * Mutable static settings: a flag, initially off, and a limit of 2.
 */
package com.zennenor.empoweredtls.utils;

public class AppConfig {
    public static boolean enabled = false;
    public static int limit = 2 ;

}
