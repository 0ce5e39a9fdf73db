/*
 * Shows one web page: the "title" extra goes into the title bar and the "linkurl" extra is loaded
 * in the WebView. Links inside the page open in the same view; the back arrow and the back key
 * close the screen.
 */
package com.weldazo.www.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldazo.www.MyBaseActivity;
import com.weldazo.www.R;
import com.zcx.helper.bound.BoundView;

public class MyWebActivity extends MyBaseActivity {

    @BoundView(R.id.my_web_wv)
    private WebView my_web_wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web);
        setTitleName(getIntent().getStringExtra("title"));

        WebSettings webSettings = my_web_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);                             //支持js
        webSettings.setUseWideViewPort(true);                               //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);                          //自适应屏幕
        my_web_wv.setWebChromeClient(new WebChromeClient());
        // Links in the page load here instead of in another app.
        my_web_wv.setWebViewClient(new WebViewClient());

        String linkurl = getIntent().getStringExtra("linkurl");
        if (!TextUtils.isEmpty(linkurl)) {
            my_web_wv.loadUrl(linkurl);
        }
    }
}
