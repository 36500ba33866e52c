/*
 * Holds eight strings, host, key, policy and five q- prefixed values such as q-signature, with a
 * getter and setter each. Gson binds the hyphenated JSON keys through @SerializedName.
 */
package com.quanovio.app.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * 腾讯云对象配置信息
 */
public class TencentOssInfo {

    /**
     * Keys like q-signature contain hyphens, which Java identifiers cannot, so each is mapped onto
     * a field with the hyphens dropped.
     */
    @SerializedName("q-signature")
    public String qsignature;
    public String policy;
    @SerializedName("q-sign-algorithm")
    public String qsignalgorithm;
    @SerializedName("q-ak")
    public String qak;
    public String host;
    public String key;
    @SerializedName("q-key-time")
    public String qkeytime;
    @SerializedName("q-sign-time")
    public String qsigntime;


    /**
     * The getters return the stored values unchanged, including null when Gson found no matching
     * key.
     */
    public String getQsignature() {
        return qsignature;
    }

    public String getPolicy() {
        return policy;
    }

    public String getQsignalgorithm() {
        return qsignalgorithm;
    }

    public String getQak() {
        return qak;
    }

    public String getHost() {
        return host;
    }

    public String getKey() {
        return key;
    }

    public String getQkeytime() {
        return qkeytime;
    }

    public String getQsigntime() {
        return qsigntime;
    }

    public void setQsignature(String qsignature) {
        this.qsignature = qsignature;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setQsignalgorithm(String qsignalgorithm) {
        this.qsignalgorithm = qsignalgorithm;
    }

    public void setQak(String qak) {
        this.qak = qak;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setQkeytime(String qkeytime) {
        this.qkeytime = qkeytime;
    }

    public void setQsigntime(String qsigntime) {
        this.qsigntime = qsigntime;
    }
}
