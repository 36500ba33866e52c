/*
 * Stand-in for the Baidu location SDK, which Maven Central does not serve: the location client.
 * There is no device positioning; stopping only marks the client stopped.
 */
package com.baidu.location;

public class LocationClient {
    public boolean started;

    public void stop() { started = false; }
}
