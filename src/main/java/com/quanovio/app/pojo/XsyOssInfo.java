/*
 * oss_data is typed Object, so Gson parses it into generic maps. Callers check oss_type and then
 * re-parse that data into the matching bean.
 */
package com.quanovio.app.pojo;

/**
 * Upload config for one file: the storage type ("tencentoss" or another) and its form data,
 * read as TencentOssInfo or XsyOssDataBean according to the type.
 */
public class XsyOssInfo {
    public String oss_type;
    public Object oss_data;

    public String getOss_type() {
        return oss_type;
    }

    public Object getOss_data() {
        return oss_data;
    }
}
