/*
 * Stand-in for the carrier one-tap login SDK (com.mobile.auth), which Maven Central does not serve:
 * the look of the (never shown) auth page; the builder only keeps what it is given.
 */
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

/**
 * Each setter stores its value in values under a fixed string key, so setting a key again keeps
 * only the last value. create returns the builder's one config, so set calls made after create
 * still change it.
 */
public class AuthUIConfig {
    public final Map<String, Object> values = new HashMap<>();

    public static class Builder {
        public final AuthUIConfig config = new AuthUIConfig();

        public Builder set(String key, Object value) {
            config.values.put(key, value);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            set("privacyBaseColor", baseColor);
            return set("privacyProtocolColor", protocolColor);
        }

        public Builder setNavHidden(boolean hidden) { return set("navHidden", hidden); }

        public Builder setLogoHidden(boolean hidden) { return set("logoHidden", hidden); }

        public Builder setSloganHidden(boolean hidden) { return set("sloganHidden", hidden); }

        public Builder setSwitchAccHidden(boolean hidden) { return set("switchAccHidden", hidden); }

        public Builder setPrivacyState(boolean checked) { return set("privacyState", checked); }

        public Builder setCheckboxHidden(boolean hidden) { return set("checkboxHidden", hidden); }

        public Builder setLightColor(boolean light) { return set("lightColor", light); }

        public Builder setStatusBarColor(int color) { return set("statusBarColor", color); }

        public Builder setStatusBarUIFlag(int flag) { return set("statusBarUIFlag", flag); }

        public Builder setWebNavTextSize(int size) { return set("webNavTextSize", size); }

        public Builder setNumberSize(int size) { return set("numberSize", size); }

        public Builder setNumberColor(int color) { return set("numberColor", color); }

        public Builder setVendorPrivacyPrefix(String prefix) { return set("vendorPrivacyPrefix", prefix); }

        public Builder setVendorPrivacySuffix(String suffix) { return set("vendorPrivacySuffix", suffix); }

        public Builder setLogBtnBackgroundPath(String path) { return set("logBtnBackgroundPath", path); }

        public Builder setScreenOrientation(int orientation) { return set("screenOrientation", orientation); }

        public AuthUIConfig create() {
            return config;
        }
    }
}
