package com.tencent.msdk.dns;

/**
 * Stand-in for the Tencent HTTPDNS SDK (com.tencent.msdk.dns), which no registry serves: one
 * resolution of a domain as MSDKDnsResolver fills it in (the HTTPDNS and local answers, their
 * times, the chosen address and what the report carries).
 */
public class DnsRecord {
    public String domain;
    public String dns;
    public String httpIp;
    public String localIp;
    public String clientIp;
    public String dnsId;
    public String dnsKey;
    public String userId;
    public String sdkVersion;
    public String appId;
    public String openId;
    public String ttl;
    public String netType;
    public String ssid;
    public long httpTime;
    public long localTime;
    public long totalTime;
    public long httpStartTime;
    public long localStartTime;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getSsid() {
        return ssid;
    }

    public long getHttpTime() {
        return httpTime;
    }

    /** The time the HTTPDNS answer took; the record's total is the longer of the two lookups. */
    public void setHttpTime(long httpTime) {
        this.httpTime = httpTime;
        totalTime = Math.max(httpTime, localTime);
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
        totalTime = Math.max(httpTime, localTime);
    }
}
