/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: the coordinate systems the
 * app names.
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
