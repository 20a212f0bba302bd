// Stand-in for the trader open SDK: one call, its path and query.
package com.tradergem.open.sdk.request;

public class RequestTask {

    private final String path;
    private final String query;

    public RequestTask(String path, String query) {
        this.path = path;
        this.query = query;
    }

    /** The query sent, "" when none. */
    public Object getParamBody() {
        return query;
    }

    @Override
    public String toString() {
        return query.isEmpty() ? path : path + "?" + query;
    }
}
