// Plain stand-in for the Baidu Map SDK search result base (a service this host cannot reach): its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO { NO_ERROR }
}
