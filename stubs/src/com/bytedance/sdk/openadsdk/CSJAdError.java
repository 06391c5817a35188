// Stand-in for the com.bytedance.sdk.openadsdk ad SDK, written from the app's calls; it loads no ad.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
