/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: a result type this app's
 * listener must accept (never delivered).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
