package com.quanovio.app.base.fragment.mall.model;

/**
 * One exchange in the settings' "exchanges" list (SignSettingBean); nothing reads its fields.
 */
public class JiaoyisuoBean {
}
