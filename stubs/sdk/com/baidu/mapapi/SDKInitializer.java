/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: only the members this app
 * calls. Initialising does nothing visible; it only records the context and coordinate type.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static Context context;
    public static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
