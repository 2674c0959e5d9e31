// Small stand-in for OkGo's CacheMode.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Ask the server; if that fails, use the last good answer of the same request if still fresh. */
    REQUEST_FAILED_READ_CACHE
}
