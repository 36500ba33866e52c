/*
 * Checks that a string is exactly 11 digits starting with 1; isPhoneNumber is the same check under
 * another name.
 */
package app.shared.core.account.common;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Mobile-number check used by the login, register and bind screens: 11 digits starting with 1
 * (the pattern the screens themselves test with).
 */
public class PhoneUtils {

    public static final Pattern MOBILE = Pattern.compile("^1[0-9]{10}$");

    public static boolean isMobile(String phone) {
        // Null or empty input is rejected before matching, so the pattern never sees null.
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobile(phone);
    }
}
