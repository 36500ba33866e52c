/*
 * Base for objects that set up the phone-number login page of a PhoneNumberAuthHelper for one
 * Activity. Subclasses supply apply, release does nothing unless overridden, and create hands off
 * to create2, which always builds a CustomAuthPageConfig.
 */
package app.login.auth;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract  class AuthPageConfig {
    public Activity activity;
    public PhoneNumberAuthHelper authHelper;

    public AuthPageConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.activity.getApplicationContext();
        this.authHelper = authHelper;
    }
    //template method
    public abstract void apply();

    public void release(){

    }

    public static AuthPageConfig create2(Activity current, PhoneNumberAuthHelper authHelper){
        return new CustomAuthPageConfig(current,authHelper);
    }

    public static AuthPageConfig create(Activity current, PhoneNumberAuthHelper authHelper){
        return create2(current, authHelper);
    }
}
