/* Stand-in for the ads SDK (not available): AES-GCM under a key hashed from a secret that the ad server shares. */
package com.syberel.ads;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AlpSecurityUtil {
    private static final int IV_LENGTH = 12;

    public static String encrypt(String text, String secret) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, secret, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] data = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, data, IV_LENGTH, sealed.length);
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String secret) throws GeneralSecurityException {
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        return new String(cipher(Cipher.DECRYPT_MODE, secret, Arrays.copyOf(bytes, IV_LENGTH))
                .doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    /** Decrypts what the server encrypted for this device under the key it sent. */
    public static String decrypt(String data, long key, String deviceId) throws GeneralSecurityException {
        return decrypt(data, key + ":" + deviceId);
    }

    private static Cipher cipher(int mode, String secret, byte[] iv) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
