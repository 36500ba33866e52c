/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: something placed on the map,
 * with the extra data the app attaches to it.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    public Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }

    public Bundle getExtraInfo() { return extraInfo; }
}
