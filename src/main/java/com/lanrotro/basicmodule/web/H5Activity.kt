/*
 * A routed WebView page that loads the url extra with JavaScript and DOM storage enabled. Back
 * steps through the page history before leaving, and the WebView is destroyed with the activity.
 * The title extra is read once in initView and captured by the chrome client, so a non-empty extra
 * always wins over page titles.
 */
package com.lanrotro.basicmodule.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanrotro.basicmodule.base.mvvm.BaseViewModel
import com.lanrotro.basicmodule.base.mvvm.BaseViewMvvmActivity
import com.lanrotro.basicmodule.databinding.ActivityH5Binding

/** Shows the page given in the "url" extra; the "title" extra, or else the page title, fills the title bar. */
@Route(path = "/basic_module/H5Activity")
class H5Activity : BaseViewMvvmActivity<ActivityH5Binding, BaseViewModel>() {

    override fun getViewBinding(): ActivityH5Binding = ActivityH5Binding.inflate(layoutInflater)

    override fun initSuperData() {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        if (!title.isNullOrEmpty()) setTitle(title)
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        mBinding.webView.webViewClient = WebViewClient()
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                if (title.isNullOrEmpty() && !pageTitle.isNullOrEmpty()) setTitle(pageTitle)
            }
        }
    }

    override fun initListener() {}

    override fun initData() {
        // Without a url extra nothing is loaded.
        intent.getStringExtra("url")?.let { mBinding.webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) mBinding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity runs its own teardown.
        mBinding.webView.destroy()
        super.onDestroy()
    }
}
