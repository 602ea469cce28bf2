/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 bytes and returns unwrapped
 * Base64 ciphertext.
 */
package com.valravex.mcs.view.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（RSA/ECB/PKCS1Padding），公钥为 Base64 的 X.509 编码，结果为 Base64
 */
public class RSAUtils {

    public static String encryptByPublicKey(String data, String publicKeyBase64) throws GeneralSecurityException {
        byte[] keyBytes;
        try {
            // Whitespace is stripped first so a key split across lines still decodes; bad Base64
            // is reported as GeneralSecurityException, like the other key errors.
            keyBytes = Base64.decode(publicKeyBase64.replaceAll("\\s", ""), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("bad public key", e);
        }
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding uses 11 bytes, so a 1024-bit key takes at most 117 bytes of UTF-8 input.
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
