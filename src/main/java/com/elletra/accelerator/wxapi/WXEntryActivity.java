package com.elletra.accelerator.wxapi;

import android.util.Log;
import android.widget.Toast;

import com.lanrotro.basicmodule.event.pay.WechatPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {
    /**
     * super runs first so the base callback handling is kept; only responses of type 19 are
     * handled here.
     */
    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        if (resp.getType() == 19) {
            Log.e("resp", resp.errCode + "-" + resp.errStr);
            // Code 0 posts WechatPayEvent to subscribers; -2 and every other code only show a
            // toast, -2 with its own message.
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new WechatPayEvent());
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "您已经取消了支付", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
            // Finishes only for type 19; other types are left to the base class.
            finish();
        }
    }
}
