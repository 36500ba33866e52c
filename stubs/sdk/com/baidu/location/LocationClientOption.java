/*
 * Stand-in for the Baidu location SDK, which Maven Central does not serve: the request options
 * are kept but change nothing, as the fix comes from a setting.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public String addrType;
    public String coorType;
    public int scanSpan;
    public boolean openGps;
    public LocationMode locationMode;

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /**
     * These are ignored here; in the real SDK they decide whether a fix carries address details.
     */
    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }
}
