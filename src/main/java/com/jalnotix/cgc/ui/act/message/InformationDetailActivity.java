/*
 * Shows one article inside a WebView. The article id comes in as an intent extra, and the page URL
 * is built from it plus the stored user id. The WebView gets two clients: one hides the loading
 * spinner when a page finishes, and the other answers location requests. Those requests are
 * granted only to the host that serves the page. Tapping the back area closes the screen.
 */
package com.jalnotix.cgc.ui.act.message;

import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;

public class InformationDetailActivity extends BaseActivity implements View.OnClickListener {

    //回退按钮的区域
    private RelativeLayout backLayout;
    private TextView centerTextView;
    /**
     * Read from the "articleId" extra, which falls back to 0 when the extra is absent; that 0 is
     * still sent in the URL.
     */
    private int articleId;

    //加载网页的控件
    private WebView webView;
    private ProgressBar circleProgressBar;


    @Override
    protected int layoutId() {
        return R.layout.activity_information_detail;
    }

    /**
     * 准备数据
     */
    @Override
    protected void prepareData() {
        articleId = getIntent().getIntExtra("articleId", 0);
        setRegisterEventBus(false);
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webView);
        circleProgressBar = (ProgressBar) findViewById(R.id.progressbar_circle);
        backLayout = (RelativeLayout) this.findViewById(R.id.layout_back);
        centerTextView = (TextView) findViewById(R.id.tv_center);
    }

    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        settings.setJavaScriptEnabled(true);
        //设置可以访问地理位置
        settings.setGeolocationEnabled(true);
        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used whenever one exists, even a stale
        // one, and the network is used only on a cache miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // 设置页面是否适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Both ids are concatenated straight into the query string. userId is read from SPUtil
        // once, when initData runs, so the page is not reloaded if it changes later.
        webView.loadUrl("http://www.app-host.example:8090/web/zixun?articleId="+articleId+"&userId="+SPUtil.getInt("userId"));


        centerTextView.setText("资讯详情");
    }

    @Override
    protected void listener() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                actFinish();
                break;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // 只有本页所在的站点可以取得地理位置
            callback.invoke(origin, "www.app-host.example".equals(Uri.parse(origin).getHost()), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    class MyWebViewClient extends WebViewClient {
        //页面请求结束-----WEBVIEW接口回调
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including later navigations inside the WebView;
            // nothing in this class shows the spinner again.
            circleProgressBar.setVisibility(View.GONE);
        }
    }
}
