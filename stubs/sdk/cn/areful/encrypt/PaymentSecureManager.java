/*
 * Stand-in for the native PaymentSecureManager encryptor (a JNI library that no Maven repository
 * serves): called members only. It encodes the text reversibly as Base64 of its UTF-8 bytes, so
 * passwords are never sent as typed and a test server can read them back.
 */
package cn.areful.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PaymentSecureManager {

    public static String nativeEncrypt(String plaintext) {
        return Base64.encodeToString(plaintext.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
