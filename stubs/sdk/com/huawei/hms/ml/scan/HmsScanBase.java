/*
 * Stand-in for the Huawei HMS scan kit, which Maven Central does not serve: the code-type
 * constant QrCodeHandler passes when it builds a QR bitmap. Written from the app's callers.
 */
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
