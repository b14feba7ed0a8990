/*
 * Holds shared constants and mutable static fields. The final Strings are compile-time constants
 * that the compiler inlines into callers, so changing one needs those callers rebuilt.
 */
package com.zennenor.empoweredtls.utils;

/**
 * Cipher settings of EncryptionUtil (shared with the server), the expected signing-certificate
 * hash read by AppIntegrity, and the values WelcomeActivity takes from its native library.
 */
public class AppConstants {

    public static final String KEY_ALGORITHM = "AES";
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String KEY_FACTORY_ALGORITHM = "PBKDF2WithHmacSHA1";
    /**
     * 16 bytes in UTF-8: EncryptionUtil uses them as the AES key and as the IV.
     */
    public static final String ENCRYPTION_KEY = "b8KBja2eQviKtaM0";
    /**
     * The release certificate's hash is not part of this source tree.
     */
    public static final String appSignature = "";

    /**
     * Not final and not set here, so each stays null until assigned at runtime; reading one
     * earlier yields null.
     */
    public static String algorithmMethod;
    public static String encryptionDescription;
    public static String decodeKeyValue;
    public static String hexKeyValue;
    public static String key;
    public static String allowedToProceed;
    public static String allowedToProceedSha;
}
