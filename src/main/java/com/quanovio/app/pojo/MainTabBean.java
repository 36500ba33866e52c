/*
 * Holds one tab's four values, all fixed at construction, with getters only. The fragment instance
 * lives here, so a tab keeps the same fragment object for as long as this bean exists.
 */
package com.quanovio.app.pojo;

import androidx.fragment.app.Fragment;

/** One tab of the main screen: title, icon selector, page and whether it needs a login. */
public class MainTabBean {
    public String tabTitle;
    public int tabLogo;
    public Fragment fragment;
    public boolean needLogin;

    public MainTabBean(String tabTitle, int tabLogo, Fragment fragment, boolean needLogin) {
        this.tabTitle = tabTitle;
        this.tabLogo = tabLogo;
        this.fragment = fragment;
        this.needLogin = needLogin;
    }

    public String getTabTitle() { return tabTitle; }
    public int getTabLogo() { return tabLogo; }
    public Fragment getFragment() { return fragment; }
    public boolean isNeedLogin() { return needLogin; }
}
