/*
 * A screen that shows one web page in a `WebView`, with the URL and options read from the intent
 * extras. The header uses the "title" extra when present, and falls back to the page's own title
 * when it is empty. When "is_link" is true, a right-hand "浏览器" button opens the same URL outside
 * the app. The static starters only pass the URL and title to `PanelForm`, which builds the
 * intent.
 */
package com.android.caidkj.hangjs.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.common.panel.PanelForm;
import com.android.caidkj.hangjs.field.ConstantUrl;
import com.android.caidkj.hangjs.utils.UtilKt;

/**
 * 通用网页：webview_load_url为地址，title为标题（没有时用网页标题），is_link为外部链接（可用浏览器打开）
 */
public class CommonWebViewActivity extends TitleBaseActivity {
    /**
     * Kept in a field so the Chrome client below can see whether a caller-supplied title exists.
     */
    private String title;

    public static void startThisActivity(String url) {
        startThisActivity(url, null);
    }

    public static void startThisActivity(String url, String title) {
        PanelForm.startWebActivity(null, url, title, false);
    }

    //入驻申请
    public static void startRuZhu() {
        startThisActivity(ConstantUrl.RUZHU);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_webview_activity);
        // Declared `final` so the browser button's click handler can capture it.
        final String url = getIntent().getStringExtra("webview_load_url");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setHeaderTitle(title);
        }
        if (getIntent().getBooleanExtra("is_link", false)) {
            setRightText("浏览器", R.color.title_right_text_color, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilKt.openBrowser(url, CommonWebViewActivity.this);
                }
            });
        }
        WebView webView = (WebView) findViewById(R.id.own_webview);
        // JavaScript is switched on for the pages this screen loads.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain `WebViewClient` keeps link navigation inside this `WebView` instead of handing
        // it to an outside app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page title is used only when no title came in with the intent, so a caller's
                // title is never overwritten.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    setHeaderTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public int getPanelID() {
        return PanelForm.ID_COMMON_WEBVIEW;
    }
}
