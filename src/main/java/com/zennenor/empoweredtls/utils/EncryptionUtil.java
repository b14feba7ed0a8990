/*
 * Encrypts and decrypts strings with keys built from configured constants. encrypt and decrypt are
 * inverses: both build the same 16-byte key and IV from ENCRYPTION_KEY and apply TRANSFORMATION,
 * with encrypt producing Base64 text and decrypt taking it. decryptWithPassword instead derives
 * its key from a password and decrypts hex input, returning an empty string on any failure.
 */
package com.zennenor.empoweredtls.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtil {

    private static final String keyAlgorithm = AppConstants.KEY_ALGORITHM;
    private static String transformation = AppConstants.TRANSFORMATION;
    private static String keyFactoryAlgorithm = AppConstants.KEY_FACTORY_ALGORITHM;
    private static final String encryptionKey = AppConstants.ENCRYPTION_KEY;

    public static String decrypt(String value) throws Exception {


        Cipher cipher = Cipher.getInstance(transformation);
        // Key bytes are the first 16 UTF-8 bytes of the configured key, zero-filled when it is
        // shorter. A 10-byte key leaves the last 6 bytes at 0, and a 20-byte key keeps only its
        // first 16.
        byte[] keyBytes = new byte[16];
        byte[] b = encryptionKey.getBytes("UTF-8");
        int len = b.length;

        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, keyAlgorithm);
        // The same 16 bytes also serve as the IV, so encrypt must build them in exactly the same
        // way for output to round-trip.
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);


        byte[] result = new byte[value.length()];
        try {
            // Input is Base64-decoded before decryption. Decoding or cipher errors are logged and
            // rethrown to the caller.
            result = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));

        } catch (Exception e) {
            DebugLog.logDebug("Erron in Decryption",e.toString() );
            throw e;

        }
        return new String(result, "UTF-8");
    }

    public static String decryptWithPassword(String password, String salt) {
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
            // PBE derivation uses the password's bytes in the platform default charset as salt,
            // 128 iterations and a 256-bit key.
            SecretKey key = keyFactory.generateSecret(new PBEKeySpec(password.toCharArray(), password.getBytes(), 128, 256));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getEncoded(), keyAlgorithm);

            Cipher cipher = Cipher.getInstance(keyAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            // The salt argument is parsed as hex and decrypted; the plaintext is decoded with the
            // platform default charset.
            return new String(cipher.doFinal(hexToBytes(salt)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String encrypt(String value) throws Exception {

        Cipher cipher = Cipher.getInstance(transformation);
        byte[] keyBytes = new byte[16];
        byte[] b = encryptionKey.getBytes("UTF-8");
        int len = b.length;

        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, keyAlgorithm);
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] results = cipher.doFinal(value.getBytes("UTF-8"));

        // Base64.DEFAULT output contains line breaks, which Base64.decode in decrypt accepts.
        return Base64.encodeToString(results, Base64.DEFAULT);

    }

    private static byte[] hexToBytes(String hexString) throws Exception {
        // Converts each pair of hex digits to one byte: "0aff" gives {10, -1}. With an odd length
        // the last digit is dropped, and a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hexString.length() / 2];

        for (int i = 0; i < bytes.length; i++) {
            int index = i * 2;
            int value = Integer.valueOf(hexString.substring(index, index + 2), 16);
            bytes[i] = (byte) value;
        }

        return bytes;
    }

}
