/*
 * Encrypts a password with PaymentSecureManager.nativeEncrypt and returns null or empty input
 * unchanged; encrypt just calls encode.
 */
package app.crypto;

import android.text.TextUtils;

import cn.areful.encrypt.PaymentSecureManager;

public class PasswordEncoder {

    public static String encode(String plaintext) {
        if(TextUtils.isEmpty(plaintext)) {
           return plaintext;
        }
        return PaymentSecureManager.nativeEncrypt(plaintext);
    }

    public static String encrypt(String plaintext) {
        return encode(plaintext);
    }
}
