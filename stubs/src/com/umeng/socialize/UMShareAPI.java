// Stand-in for the com.umeng sign-in/share SDK, written from the app's calls.
// No client app is installed here: sign-in fails unless a test has set an account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> standInAccount;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) { return INSTANCE; }

    /** Makes getPlatformInfo succeed with these data (keys such as openid, name, iconurl); null clears. */
    public static void setStandInAccount(Map<String, String> data) {
        standInAccount = data == null ? null : new HashMap<>(data);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> account = standInAccount;
        main.post(() -> {
            if (account == null) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new Throwable("WeChat is not installed"));
            } else {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(account));
            }
        });
    }

    /**
     * Always reports success and only clears the test account, without asking any platform.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        standInAccount = null;
        main.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>()));
    }

    /**
     * Empty here; the real method passes the sign-in result back to the platform handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
