package com.elletra.accelerator.wxapi;

import android.util.Log;
import android.widget.Toast;

import com.lanrotro.basicmodule.event.pay.WechatPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {
    /**
     * super runs first so the base callback handling is kept; only mini-program launch responses
     * are handled here.
     */
    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            Log.e("resp", resp.errCode + "-" + resp.errStr);
            // OK posts WechatPayEvent to subscribers; a cancel and every other code only show a
            // toast, a cancel with its own message.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WechatPayEvent());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "您已经取消了支付", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
            // Finishes only for this type; other types are left to the base class.
            finish();
        }
    }
}
