/*
 * Plain holder of the version-check reply, with public fields and matching getters; nothing here
 * checks the values, so a field missing from the reply reads as 0 for the ints and null for the
 * strings.
 */
package com.quanovio.app.base.fragment.mall.model;

/**
 * The newest app version (basic/version/GetVersion): its version code, download address, whether
 * the update is forced (1) and the change notes ("#" before each line).
 */
public class VersionBean {

    public int client_version;
    public String client_url;
    public int client_force_update;
    public String client_tips;

    public int getClient_version() {
        return client_version;
    }

    public String getClient_url() {
        return client_url;
    }

    public int getClient_force_update() {
        return client_force_update;
    }

    public String getClient_tips() {
        return client_tips;
    }
}
