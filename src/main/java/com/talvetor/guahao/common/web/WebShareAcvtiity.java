/*
 * Shows an H5 page in a WebView, opened through createIntent. Its extras carry the URL, whether a
 * share label shows, an entry type and an optional leave-confirmation text. onCreate reads those
 * extras, wires the action bar title and the progress bar to the WebView's callbacks, and loads
 * the URL. Going back first walks the WebView history, then may ask for confirmation, then leave()
 * finishes. When a push-opened page is the only activity in its task, leave() first launches the
 * app's entry screen. Sharing sends the current title and link through a system chooser.
 */
package com.talvetor.guahao.common.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 内嵌网页（疾病知识、营养、活动、推送消息等 H5 页面），可分享
 */
public class WebShareAcvtiity extends BaseActivity2 implements View.OnClickListener {

    /**
     * createIntent writes the extras under these keys and onCreate reads them back, so both sides
     * must use these same constants.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHARE = "showShare";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_BACK_MSG = "backMessage";

    /** 普通页面 */
    public static final int TYPE_NORMAL = 0;
    /** 从推送消息打开 */
    public static final int TYPE_PUSH = 1;
    /** 带登录令牌的 H5 页面 */
    public static final int TYPE_H5 = 2;

    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleView;

    private String url;
    private boolean showShare;
    private int type;
    private String backMessage;

    /**
     * Overload with no confirmation message, so going back leaves without a dialog.
     */
    public static Intent createIntent(Context context, String url, boolean showShare, int type) {
        return createIntent(context, url, showShare, type, null);
    }

    public static Intent createIntent(Context context, String url, boolean showShare, int type,
            String backMessage) {
        Intent intent = new Intent(context, WebShareAcvtiity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHARE, showShare);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_BACK_MSG, backMessage);
        return intent;
    }

    /**
     * 在地址后加上登录令牌参数
     */
    public static String addToken(String token, String url) {
        if (TextUtils.isEmpty(token) || url == null) {
            return url;
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this fallback to the raw token
            // should not be reached in practice.
            encoded = token;
        }
        return url + (url.contains("?") ? "&" : "?") + "token=" + encoded;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_share);

        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        // If an extra is missing, the page gets no share label, TYPE_NORMAL and no confirmation
        // message.
        showShare = intent.getBooleanExtra(EXTRA_SHARE, false);
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_NORMAL);
        backMessage = intent.getStringExtra(EXTRA_BACK_MSG);

        ActionBarHelper.setup(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.icon_back_gray), "",
                showShare ? "分享" : null, null);
        // The title view is looked up before the WebChromeClient is installed, because
        // onReceivedTitle writes the page title into it.
        titleView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.actionbar_title);

        progressBar = (ProgressBar) findViewById(R.id.common_web_progress);
        webView = (WebView) findViewById(R.id.common_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Every link loads in this same WebView instead of another app, which builds the history
        // that onBackPressed steps back through.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String u) {
                view.loadUrl(u);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible while loading and is hidden once progress reaches 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
        // A null URL leaves the WebView blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // The action bar's back button takes the same path as the system back key, including
        // history and the confirmation dialog.
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                onBackPressed();
                break;
            case R.id.actionbar_next_step:
                share();
                break;
        }
    }

    private void share() {
        String title = webView.getTitle();
        // Prefers the WebView's current URL, which changes as the user follows links, over the URL
        // the activity was opened with.
        String link = webView.getUrl() != null ? webView.getUrl() : url;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The shared text is the title, a space, then the link. With no title it is just the link.
        send.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + " ") + link);
        startActivity(Intent.createChooser(send, "分享"));
    }

    @Override
    public void onBackPressed() {
        // The order matters: WebView history first, then the confirmation dialog, then leaving.
        // Pressing Cancel in the dialog keeps the page open.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (!TextUtils.isEmpty(backMessage)) {
            new AlertDialog.Builder(this)
                    .setMessage(backMessage)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            leave();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        leave();
    }

    /**
     * 从推送消息直接打开时，返回进入应用首页
     */
    private void leave() {
        // isTaskRoot means nothing of this task lies underneath, so finishing alone would drop the
        // user out of the app. If the package has no launch intent, the page simply finishes.
        if (type == TYPE_PUSH && isTaskRoot()) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown. The null check covers an
        // onCreate that never reached findViewById.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
