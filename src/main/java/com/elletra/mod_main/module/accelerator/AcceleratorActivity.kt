/*
 * Shows a running acceleration screen for a game handed over in the intent extras: the game's
 * title, route label and thumbnail, a one-off progress count, an elapsed-time readout and randomly
 * refreshed speed figures. initSuperData stores the game both locally and in
 * BaseApplication.currentAcceleratorGame, so it must run before initView, which reads gameBean.
 * initView starts two java.util.Timer tasks that marshal view updates onto the UI thread, and
 * onDestroy cancels them. The stop button clears the shared BaseApplication acceleration state
 * before leaving, and every exit through onBackPressed posts a RefreshMyGameTimerEvent.
 */
package com.elletra.mod_main.module.accelerator

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.norsanor.commonmodule.network.ad.AdManager
import com.elletra.mod_main.R
import com.elletra.mod_main.databinding.ActivityAcceleratorBinding
import com.elletra.mod_main.dialog.InsertAdDialog
import com.elletra.mod_main.eventbus.RefreshMyGameTimerEvent
import com.lanrotro.advertisement.bytedance.BytedanceAdPlug
import com.lanrotro.advertisement.callback.FlowAdCallBack
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.basicmodule.base.app.BaseApplication
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.entity.GameBean
import com.lanrotro.basicmodule.event.EventBusHelper
import com.lanrotro.basicmodule.ktx.openAPP
import com.lanrotro.basicmodule.utils.ScreenUtil
import com.lanrotro.basicmodule.utils.TimeUtils
import com.lanrotro.basicmodule.utils.image.ImageLoaderUtils
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AcceleratorActivity : BaseViewMvvmActivity<ActivityAcceleratorBinding, BaseViewModel>() {

    var gameBean: GameBean? = null
    override fun initSuperData() {
        intent.extras?.let {
            // The serializable stored under "gameBean" is published globally so other screens can
            // see which game is being accelerated; the stop button resets it to null.
            gameBean = it.getSerializable("gameBean") as GameBean
            BaseApplication.currentAcceleratorGame = gameBean
        }
    }

    override fun getViewBinding(): ActivityAcceleratorBinding {
        return ActivityAcceleratorBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRunLayout()
        setAnimation(0, 100, 5 * 1000)
        gameBean?.let { gameBean ->
            setTitle(gameBean.title)
            // A type of 0 selects the first route label; any other value selects the second.
            if (gameBean.type == 0) {
                mBinding.tvRoute.text = "国服"
            } else {
                mBinding.tvRoute.text = "美服"
            }
            ImageLoaderUtils.loadRoundImage(mBinding.ivHeader, gameBean.thumb)
        }
        // The null check keeps a repeated initView call from starting a second ticking timer on
        // top of the first.
        if (timer == null) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the Timer's own background thread, so view writes
                    // must be posted to the UI thread.
                    runOnUiThread {
                        // The readout is derived from the shared BaseApplication.accelerateTime on
                        // every one-second tick, so it keeps counting across screens until the
                        // stop button zeroes that value.
                        mBinding.tvAcceleratorTime.text = TimeUtils.getCountDown(BaseApplication.accelerateTime).toString()
                    }
                }
            }, 0, 1000)
        }
        if (randomTimer == null) {
            randomTimer = Timer()
            randomTimer?.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        // Both figures are cosmetic and are regenerated every two seconds through
                        // getRandom.
                        mBinding.tvTotalUp.text = "${getRandom(60, 90)}%"
                        mBinding.tvNetDelay.text = "${getRandom(20, 50)} ms"
                    }
                }
            }, 0, 2000)
        }
        initAd()
    }

    override fun initListener() {
        // Each listener ignores further clicks for 600 ms after handling one
        var isSingleClick = false
        mBinding.tvStopAccelerator.setOnClickListener {
            MainScope().launch {
                if (isSingleClick) {
                    return@launch
                }
                // The shared state is cleared before onBackPressed, so that method logs a null
                // title and the posted refresh event sees acceleration already stopped.
                BaseApplication.accelerateTime = 0
                BaseApplication.currentAcceleratorGame = null
                onBackPressed()
                // The flag is raised only after the action has run. The suspension in delay then
                // keeps it up for 600 ms on the main dispatcher.
                isSingleClick = true
                delay(600)
                isSingleClick = false
            }
        }
        var isHeaderSingleClick = false
        mBinding.ivHeader.setOnClickListener {
            MainScope().launch {
                if (isHeaderSingleClick) {
                    return@launch
                }
                gameBean?.run {
                    openAPP(this@AcceleratorActivity, this.packagename)
                }
                isHeaderSingleClick = true
                delay(600)
                isHeaderSingleClick = false
            }
        }
        // The base class may supply no back view, so the listener is attached only when one
        // exists.
        val flBack = this.flBack
        if (flBack != null) {
            var isBackSingleClick = false
            flBack.setOnClickListener {
                MainScope().launch {
                    if (isBackSingleClick) {
                        return@launch
                    }
                    onBackPressed()
                    isBackSingleClick = true
                    delay(600)
                    isBackSingleClick = false
                }
            }
        }
    }

    /**
     * 打开穿越的时候页面
     */
    private fun initRunLayout() {
        // The GIF view is forced to a square whose side is the screen width.
        val layoutParams = mBinding.ivRunGif.layoutParams
        layoutParams.width = ScreenUtil.getScreenWidth()
        layoutParams.height = ScreenUtil.getScreenWidth()
        mBinding.ivRunGif.layoutParams = layoutParams
        Glide.with(this@AcceleratorActivity)
            .asGif()
            .load(R.drawable.accelerator_run_gif)
            .into(mBinding.ivRunGif)
    }

    /**
     * Each timer is created once in initView and cancelled in onDestroy, which stops further UI
     * posts after the activity is gone.
     */
    var timer: Timer? = null
    var randomTimer: Timer? = null
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        randomTimer?.cancel()
    }

    fun getRandom(min: Int, max: Int): String {
        // nextInt(max) gives 0 to max−1, the modulo folds that into 0 to max−min, and min shifts
        // it. For (60, 90), a draw of 45 gives 45 % 31 = 14, so the result is 74.
        return "${Random().nextInt(max) % (max - min + 1) + min}"
    }

    fun setAnimation(from: Int, to: Int, time: Int) {
        // Targets above 100 are clamped to 100, so the percentage label never exceeds 100%.
        var toNum = to
        if (to > 100) {
            toNum = 100
        }
        val valueAnimator = ValueAnimator.ofInt(from, toNum)
        valueAnimator.duration = time.toLong()
        valueAnimator.setTarget(toNum)
        valueAnimator.addUpdateListener { animation ->
            val percent = animation.animatedValue as Int
            mBinding.tvProgress.text = "${percent}%"
            // Once the count reaches 100, the label is hidden a second later, unless the activity
            // is already finishing.
            if (percent >= 100) {
                mBinding.tvProgress.postDelayed(
                    {
                        if (!isFinishing) {
                            mBinding.tvProgress.visibility = View.GONE
                        }
                    },
                    1000
                )
            }
        }
        valueAnimator.start()
    }

    override fun onBackPressed() {
        var gameTitle = BaseApplication.currentAcceleratorGame?.title
        Log.e("packageName_12", "$gameTitle")
        EventBusHelper.post(RefreshMyGameTimerEvent())
        super.onBackPressed()
    }

    var mInsertAdDialog: InsertAdDialog? = null
    private fun initAd() {
        // The insert ad is requested only when AdManager enables that ad position.
        if (AdManager.isShow(AdManager.AD_POS_ACCELERATOR_INSERT)) {
            BytedanceAdPlug.instance?.fetchFlowAd(
                this,
                AdConfigManager.instance.acceleratorInsertInfo,
                300f,
                0f,
                1,
                object : FlowAdCallBack() {
                    override fun onAdViewLoad(adViews: List<View>) {
                        // Only the first returned view is shown, wrapped in an InsertAdDialog.
                        if (adViews.isNotEmpty()) {
                            mInsertAdDialog = InsertAdDialog()
                            mInsertAdDialog?.run {
                                this.setAdView(adViews[0])
                                // When switchMask is 1, the dialog cannot be dismissed by back or
                                // outside touches.
                                isCancelable = AdManager.switchMask != 1
                                // Adding the dialog with commitAllowingStateLoss avoids an
                                // exception if the ad arrives after the activity's state has been
                                // saved.
                                supportFragmentManager.beginTransaction().add(this, "ad4")
                                    .commitAllowingStateLoss()
                            }
                        }
                    }

                    override fun onError(errorMessage: String) {
                        super.onError(errorMessage)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        // Clicking the ad closes the dialog, and so does the dislike menu
                        // appearing in onDisLikeShow.
                        mInsertAdDialog?.dismissAllowingStateLoss()
                    }

                    override fun onDisLikeShow() {
                        super.onDisLikeShow()
                        mInsertAdDialog?.dismissAllowingStateLoss()
                    }

                    override fun onAdDismissed() {
                    }

                    override fun onDisLikeSelected(view: View, enforce: Boolean) {
                    }
                })
        }
    }

}
