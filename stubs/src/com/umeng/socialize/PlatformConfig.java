// Stand-in for the com.umeng sign-in/share SDK, written from the app's calls.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId, weixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }
}
