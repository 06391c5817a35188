// Stand-in for the com.bytedance.sdk.openadsdk ad SDK, written from the app's calls; it loads no ad.
package com.bytedance.sdk.openadsdk;

/**
 * Carries no error code or message in this stub, unlike the ad SDK's error, which exposes getCode
 * and getMsg.
 */
public class CSJAdError {
}
