// Stand-in for the com.umeng sign-in/share SDK, written from the app's calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Ignores the response; the library's activity passes it on to its WeChat handler and
     * finishes.
     */
    @Override
    public void onResp(BaseResp resp) {}

    @Override
    public void onReq(BaseReq req) {}
}
