/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: only the members this app calls.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    /**
     * Only three codes here; the SDK's ERRORNO lists many more.
     */
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
