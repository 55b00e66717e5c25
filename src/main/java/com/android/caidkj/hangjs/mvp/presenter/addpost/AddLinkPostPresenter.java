/*
 * Builds a link post from a URL copied to the clipboard. onResume stores that URL in the model.
 * getHtml loads the URL in an off-screen WebView and injects script that hands the page markup
 * back through a JavaScript interface. The markup travels through a Handler to
 * SylaZaApi.updateLinkContent, and the returned link info is stored in both the model and the
 * view, which makes needShowDialog true. startSubmit then validates the content and submits.
 */
package com.android.caidkj.hangjs.mvp.presenter.addpost;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.caidkj.hangjs.App;
import com.android.caidkj.hangjs.R;
import com.android.caidkj.hangjs.base.TitleBaseActivity;
import com.android.caidkj.hangjs.bean.LinkBean;
import com.android.caidkj.hangjs.mvp.model.IAddLinkPostModel;
import com.android.caidkj.hangjs.mvp.model.IBaseAddPostModel;
import com.android.caidkj.hangjs.mvp.model.addpost.AddLinkPostModel;
import com.android.caidkj.hangjs.mvp.view.addpost.AddLinkPostView;
import com.android.caidkj.hangjs.net.SylaZaApi;
import com.android.caidkj.hangjs.net.interfaces.ICommonRequestHandler;
import com.android.caidkj.hangjs.net.response.LinkResponse;
import com.android.caidkj.hangjs.utils.DialogUtil;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.util.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;

public class AddLinkPostPresenter extends BaseAddPostPresenter {

    /**
     * Message codes for the handler: markup captured, server returned link info, and server call
     * failed.
     */
    private final int GET_LINK_CONTENT_SUCCESS = 1;
    private final int UPDATE_LINK_CONTENT_SUCCESS = 2;
    private final int UPDATE_LINK_CONTENT_FAIL = 3;
    private AddLinkPostView addPostView;
    private IAddLinkPostModel submitPostModel;
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the presenter,
     * and that thread must have a Looper. Messages from the JavaScript bridge thread and from the
     * request callbacks are processed there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_LINK_CONTENT_SUCCESS:
                    // showSource puts the markup under the key "content".
                    if (msg.getData() != null) {
                        String content = msg.getData().getString("content");
                        activity.showLoadingDialog();
                        // Sends the URL saved in onResume together with the page markup.
                        SylaZaApi.updateLinkContent(submitPostModel.getURL(), content, new ICommonRequestHandler() {

                            @Override
                            public void onRequestSuccess(CommonRequestResult requestResult) {
                                activity.hideLoadingDialog();
                                // A reply of any other type only hides the dialog; nothing is
                                // stored and no failure toast is shown.
                                if (requestResult.getJson() instanceof LinkResponse) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", ((LinkResponse) requestResult.getJson()).getLinkInfo());
                                    Message message = new Message();
                                    message.setData(bundle);
                                    message.what = UPDATE_LINK_CONTENT_SUCCESS;
                                    // The link info is passed back through the handler rather than
                                    // applied here. It goes into the bundle as a Serializable and
                                    // is cast back to LinkBean in the next case.
                                    handler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onRequestError(int errorType, String errorMessage) {
                                activity.hideLoadingDialog();
                                handler.sendEmptyMessage(UPDATE_LINK_CONTENT_FAIL);
                            }
                        });
                    }
                    break;
                case UPDATE_LINK_CONTENT_SUCCESS:
                    if (msg.getData() != null) {
                        LinkBean linkBean = (LinkBean) msg.getData().getSerializable("bean");
                        // A null bean leaves both the model and the view unchanged.
                        if (linkBean != null) {
                            submitPostModel.setLinkBean(linkBean);
                            addPostView.setLinkBean(linkBean);
                        }
                    }
                    break;
                // Reached on a server error; onRequestError has already hidden the dialog.
                case UPDATE_LINK_CONTENT_FAIL:
                    ToastUtil.toastShow("识别失败");
                    break;

            }
        }
    };

    public AddLinkPostPresenter(TitleBaseActivity activity, AddLinkPostView addPostView) {
        super(activity, addPostView);
        this.addPostView = addPostView;
        submitPostModel = (IAddLinkPostModel) super.model;
    }

    @Override
    public IBaseAddPostModel getIBaseSubmitPostModel() {
        return new AddLinkPostModel();
    }


    @Override
    public void onResume() {

        // Runs on every resume, so a newly copied URL replaces the one stored earlier.
        ClipboardManager cbm = (ClipboardManager) App.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // URLUtil.isNetworkUrl accepts only http and https URLs. Anything else, including an empty
        // clipboard, just shows a toast asking the user to copy a link.
        if (cbm.getText() != null && URLUtil.isNetworkUrl(cbm.getText().toString())) {
            String url = cbm.getText().toString();
            submitPostModel.setURL(url);
            addPostView.showTipDialog(url);
        } else {
            ToastUtil.toastShow("请先复制一条连接");
        }
    }

    @Override
    public boolean startSubmit(boolean nickname, String title, String content) {

        // Content must be 5 to 20000 characters; the title is not checked here.
        if (TextUtils.isEmpty(content) || content.length() < 5 || content.length() > 20000) {
            ToastUtil.toastShow(R.string.content_tip);
            return true;
        }

        // No images are sent for a link post.
        submitPostModel.submitPost(nickname, title, content, null, this);
        return super.startSubmit(nickname, title, content);

    }

    @Override
    public void onRequestSuccess(CommonRequestResult requestResult) {

        super.onRequestSuccess(requestResult);
        // Shown after super has cleared the view and hidden the loading dialog; the screen closes
        // only on confirm.
        DialogUtil.showCenterDialog(activity, "发布内容已提交", "你提交的内容将在审核后显示", null, -1, "知道了", R.color.hjs_main, 17, new DialogUtil.DialogOnclick() {
            @Override
            public void click(DialogPlus dialog, boolean isConfirmed) {
                if (isConfirmed) {
                    activity.finish();
                }
            }
        }, false);
    }

    /**
     * Call this only after onResume has stored a URL, because the page loaded is
     * submitPostModel.getURL().
     */
    public void getHtml() {
        activity.showLoadingDialog();
        WebView webView = new WebView(activity);
        //允许网页执行js代码
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes InJavaScriptLocalObj to page script as window.local_obj, which the script
        // injected in onPageFinished calls.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(false);
        //设置webview打开页面
        webView.loadUrl(submitPostModel.getURL());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation stays inside this WebView: http and https links are reloaded here and
                // other links are dropped. Returning true stops the WebView from handling the URL
                // itself.
                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished non-network page ends the attempt with the dialog hidden and no
                // markup read.
                if (!URLUtil.isNetworkUrl(url)) {
                    activity.hideLoadingDialog();
                    return;
                }
                // Wraps the html element's inner markup in '<head>' and '</head>' and passes it to
                // showSource. Every http or https page this WebView finishes loading triggers
                // another extraction.
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors only hide the dialog; no failure toast is shown.
                activity.hideLoadingDialog();
            }
        });
    }

    /**
     * True once the handler has set a LinkBean from the server reply.
     */
    public boolean needShowDialog() {
        return submitPostModel.getLinkBean() != null;
    }

    /**
     * Page script calls these methods on a WebView background thread, not the UI thread, which is
     * why the result is handed off through the handler.
     */
    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            // The wrappers add 13 characters (6 for '<head>' plus 7 for '</head>'). For the total
            // to exceed 50, the inner HTML needs at least 38 characters; shorter results are
            // dropped and no message is sent.
            if (html != null && html.length() > 50) {
                System.out.println("====>html=" + html);
                Message message = new Message();
                message.what = GET_LINK_CONTENT_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("content", html);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    }
}
