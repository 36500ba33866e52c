package com.tencent.msdk.dns;

import java.util.Map;

/**
 * Stand-in for the Tencent HTTPDNS SDK (com.tencent.msdk.dns), which no registry serves: the report
 * of each lookup to the vendor's analytics service, which cannot be had here. The event is written
 * to the SDK's log instead.
 */
public class DnsReporter {

    /**
     * The size and realTime arguments are ignored here, and nothing leaves the device.
     */
    public static void report(String event, boolean success, long costTime, long size,
                              Map<String, String> params, boolean realTime) {
        DnsLog.info(event + " success=" + success + " cost=" + costTime + "ms domain=" + params.get("domain")
                + " dns=" + params.get("dns"));
    }
}
