/*
 * Runs the splash screen. On first launch it waits on a consent dialog that cannot be cancelled.
 * Once consent is stored, it starts the pay-config, ad-list, mask-switch and VIP-switch requests
 * together. The ad-list result, handled in initResponseListener, picks the route: a valid
 * non-empty list is copied into AdManager and, if the splash position is enabled, a splash ad is
 * loaded into flContainer; any other outcome calls toMain. Load failure, render failure and ad
 * close also end in toMain, whose isFinishing check keeps these paths from starting MainActivity
 * twice.
 */
package com.elletra.mod_main.module.splash

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.norsanor.commonmodule.dialog.AgreeDialog
import com.norsanor.commonmodule.network.ad.AdManager
import com.norsanor.commonmodule.network.ad.AdViewModel
import com.norsanor.commonmodule.sp.SpTime
import com.elletra.mod_main.databinding.ActivitySplashBinding
import com.elletra.mod_main.module.main.MainActivity
import com.elletra.mod_main.utils.UIUtils
import com.lanrotro.advertisement.bytedance.TTAdManagerHolder
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.basicmodule.base.app.ApplicationHelper
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.db.first.SpFirst
import com.lanrotro.basicmodule.widgets.dialog.DialogHelper

class SplashActivity : BaseViewMvvmActivity<ActivitySplashBinding, SplashViewModel>() {

    /**
     * Lateinit, so setupPresenterOrViewModel must run before init() or initResponseListener() read
     * it, or the access throws UninitializedPropertyAccessException.
     */
    private lateinit var adViewModel: AdViewModel

    override fun setupPresenterOrViewModel() {
        super.setupPresenterOrViewModel()
        // ViewModelProvider(this) scopes the AdViewModel to this activity, so the same instance
        // comes back across configuration changes.
        adViewModel = ViewModelProvider(this)[AdViewModel::class.java]
    }

    private var mTTAdNative: TTAdNative? = null
    /**
     * Holds the rendered ad so that showSplashView and the listener act on the same instance.
     */
    var mSplashAd: CSJSplashAd? = null


    override fun initSuperData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // SpFirst.isKnow() is the stored consent flag; without it nothing is requested until the
        // user agrees.
        if (!SpFirst.isKnow()) {
            showDisclaimerDialog()
        } else {
            // Both branches run init(); the only difference is that the time is saved only when
            // isShowPermission() returns true.
            if (SpTime.isShowPermission()) {
                init()
                SpTime.saveTime()
            } else {
                init()
            }
        }
    }


    private fun showDisclaimerDialog() {
        val dialog = AgreeDialog()
        // Not cancelable, so back presses and outside taps do not dismiss the dialog.
        dialog.isCancelable = false
        dialog.mOnAgreeListener = object : AgreeDialog.OnAgreeListener {
            override fun agree() {
                // Consent is saved before init(), so that onResume, which checks isKnow(), can
                // route to MainActivity after any later stop.
                SpFirst.saveIKnow(true)
                ApplicationHelper.initApplicationLazy(application)
                init()
                SpTime.saveTime()
            }
        }
        DialogHelper.show(dialog, this)
    }


    /**
     * The four requests do not wait on one another. Only adResult drives navigation, so the other
     * responses may still arrive after toMain has finished the activity.
     */
    fun init() {
        viewModel.getPayConfig()

        adViewModel.getAd()

        adViewModel.maskSwitch()

        viewModel.getVipSwitch()
    }

    /**
     * Never reset to false, so once the activity has stopped, each later resume with consent
     * stored goes straight to toMain.
     */
    private var mForceGoMain = false

    override fun initListener() {

    }

    /**
     * onStop sets mForceGoMain, so coming back after the screen was hidden, e.g. after an ad click
     * opened another page, goes to MainActivity instead of staying on the splash; before consent
     * (e.g. back from an agreement page) the dialog stays.
     */
    override fun onResume() {
        if (mForceGoMain && SpFirst.isKnow()) {
            toMain()
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()


        mForceGoMain = true
    }

    override fun initData() {


    }

    /**
     * 加载开屏广告
     */
    private fun showSplashAd() {
        //step2:创建TTAdNative对象，createAdNative(Context context) banner广告context需要传入Activity对象
        mTTAdNative = TTAdManagerHolder.get()!!.createAdNative(this)

        //step3:创建AdSlot对象，为请求广告做准备
        val screenWidthDp = UIUtils.getScreenWidthDp(this)
        // Both sizes describe the full screen, once in dp for express ads and once in px for image
        // ads.
        val screenWidthPx = UIUtils.getScreenWidthInPx(this)
        val screenHeightPx = UIUtils.getScreenHeight(this)
        val screenHeightDp = UIUtils.px2dip(this, screenHeightPx)

        val adSlot = AdSlot.Builder()
            .setCodeId(AdConfigManager.instance.splash)
            .setExpressViewAcceptedSize(screenWidthDp.toFloat(), screenHeightDp.toFloat())
            .setImageAcceptedSize(screenWidthPx, screenHeightPx)
            .build()

        //step4: 请求广告并注册广告回调接口
        mTTAdNative!!.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            // The load call passes 4000 as its timeout argument; a successful load does not show
            // anything, since showing waits for onSplashRenderSuccess.
            override fun onSplashLoadSuccess() {
                //请求广告成功时回调

            }

            override fun onSplashLoadFail(error: CSJAdError) {
                //请求广告失败时回调
                toMain()
            }

            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                //广告素材加载到且渲染成功时回调
                mSplashAd = csjSplashAd
                // Apart from the stop-and-resume path, onSplashAdClose is how a shown ad leads on
                // to MainActivity.
                mSplashAd?.showSplashView(mBinding.flContainer)

                //设置SplashView的交互监听器
                mSplashAd?.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdShow(splashAd: CSJSplashAd?) {
                        //广告曝光回调
                    }

                    // A click does not navigate here; if it opens another screen, the return is
                    // handled by onResume.
                    override fun onSplashAdClick(splashAd: CSJSplashAd?) {
                        //广告点击回调
                    }

                    override fun onSplashAdClose(splashAd: CSJSplashAd?, closeType: Int) {
                        //广告关闭回调
                        toMain()
                    }
                })
            }

            override fun onSplashRenderFail(splashAd: CSJSplashAd, csjAdError: CSJAdError) {
                //广告素材加载到但渲染失败时回调
                toMain()
            }

        }, 4000)
    }


    /**
     * finish() after starting MainActivity keeps Back from returning to the splash. Once finishing,
     * a later call (onResume, then an ad callback) starts nothing more.
     */
    fun toMain() {
        if (isFinishing) return
        MainActivity.start(this)
        finish()
    }

    override fun initResponseListener() {
        super.initResponseListener()
        viewModel.payConfigFailed.observe(this, SplashBooleanObserver)

        viewModel.payConfigResult.observe(this, PayConfigObserver)

        adViewModel.adResult.observe(this) {
            // For example, a null result or ret 200 with an empty list both take the else branch
            // and go to MainActivity without a splash ad.
            if (it != null && it.ret == 200 && it.data != null && it.data!!.isNotEmpty()) {
                // The shared list is cleared before refilling, so a repeated emission replaces the
                // entries rather than appending, and AdManager.isShow reads the fresh entries.
                AdManager.mAdList.clear()
                AdManager.mAdList.addAll(it.data!!)
                // The splash position decides whether the splash ad is requested at all.
                if (AdManager.isShow(AdManager.AD_POS_SPLASH)) {
                    showSplashAd()
                } else {
                    toMain()
                }
            } else {
                toMain()
            }
        }

        adViewModel.maskSwitchResult.observe(this, MaskSwitchObserver)

        viewModel.vipSwitchResult.observe(this) {
            // A null value leaves AdManager.vipSwitch unchanged.
            if (it != null) {
                AdManager.vipSwitch = it.status
            }
        }
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }


}
