/*
 * Stand-in for the Baidu location SDK, which Maven Central does not serve: the listener told of
 * each fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
