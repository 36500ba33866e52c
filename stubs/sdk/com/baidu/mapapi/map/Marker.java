/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: a marker and the extra data
 * the app attached to it.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {
    public Bundle extraInfo;

    public Bundle getExtraInfo() { return extraInfo; }
}
