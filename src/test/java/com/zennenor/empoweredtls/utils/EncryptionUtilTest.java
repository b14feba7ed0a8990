/*
 * Checks that EncryptionUtil matches a plain javax.crypto cipher built from AppConstants, in both
 * directions, and that its output is deterministic. serverCipher builds that reference cipher,
 * using the key bytes as both key and IV.
 */
package com.zennenor.empoweredtls.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The password/user-id cipher shared with the server: AES with the 16 key bytes as key and IV,
 * Base64 text.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptionUtilTest {

    private static Cipher serverCipher(int mode) throws Exception {
        byte[] key = AppConstants.ENCRYPTION_KEY.getBytes(StandardCharsets.UTF_8);
        // The same bytes serve as the IV, which must be one 16-byte AES block, so the key length
        // is pinned to 16.
        assertEquals("the protocol key is 16 bytes", 16, key.length);
        Cipher cipher = Cipher.getInstance(AppConstants.TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, AppConstants.KEY_ALGORITHM), new IvParameterSpec(key));
        return cipher;
    }

    @Test
    public void appAndServerReadEachOthersCipherText() throws Exception {
        // 128 hex characters, like the hashed password sent at login (Base64 output wraps)
        StringBuilder hash = new StringBuilder();
        // Eight runs of 16 characters make 128, long enough that the app's Base64 output spans
        // more than one line.
        for (int i = 0; i < 8; i++) hash.append("0123456789ABCDEF");
        String plain = hash.toString();

        String fromApp = EncryptionUtil.encrypt(plain);
        // trim drops the trailing line break the app's output may carry.
        assertNotEquals(plain, fromApp.trim());
        assertEquals(plain, EncryptionUtil.decrypt(fromApp));
        // The MIME decoder skips the line breaks in the app's output, which the basic decoder
        // would reject.
        byte[] serverRead = serverCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(fromApp.trim()));
        assertEquals(plain, new String(serverRead, StandardCharsets.UTF_8));

        // The reference side encodes on a single line; decrypt must accept that form too.
        String fromServer = Base64.getEncoder().encodeToString(
                serverCipher(Cipher.ENCRYPT_MODE).doFinal("user-0042".getBytes(StandardCharsets.UTF_8)));
        assertEquals("user-0042", EncryptionUtil.decrypt(fromServer));
    }

    @Test
    public void sameTextGivesSameCipherTextSoStoredIdsMatch() throws Exception {
        // AppSession.userRole (encrypt(userId)) is the key of the offline rows: it must be stable
        assertEquals(EncryptionUtil.encrypt("user-0042"), EncryptionUtil.encrypt("user-0042"));
        // Different ids must still give different cipher texts, so stored rows do not collide.
        assertNotEquals(EncryptionUtil.encrypt("user-0042"), EncryptionUtil.encrypt("user-0043"));
    }
}
