/*
 * Shows one design work in a WebView whose page address carries the "designId" extra and the
 * stored user id, and lets the user collect the work. Tapping the right title text sends a request
 * to the ADD_FOCUS endpoint with item type 5, and onEventMainThread reports success or the
 * server's message from the CollectionOutput reply. Two inner clients support the page: one hides
 * the progress bar when a page finishes loading, the other answers location prompts.
 */
package com.jalnotix.cgc.ui.act.home;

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

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.output.CollectionOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;

public class DesignWorksDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar circleProgressBar;
    private TextView centerTextView;

    private RelativeLayout backLayout;
    private TextView rightTextView;
    /**
     * Defaults to 0 when the extra is missing, and that value is still used in the page address
     * and the collect request.
     */
    private int designId;

    @Override
    protected int layoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void prepareData() {
        designId=getIntent().getIntExtra("designId",0);
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webView);
        circleProgressBar = (ProgressBar) findViewById(R.id.progressbar_circle);
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        centerTextView = (TextView) findViewById(R.id.tv_center);
        rightTextView=(TextView)findViewById(R.id.tv_right);
    }

    @Override
    protected void initData() {
        // The right-hand title text is made visible and used as the collect button.
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("收藏");
        WebSettings settings = webView.getSettings();
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // 允许定位
        settings.setGeolocationEnabled(true);
        // Cached copies are used even when expired; the network is only used when nothing is
        // cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Together with overview mode the page is laid out at its viewport width and then zoomed
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Lg("http://www.design-portal.example:8090/web/design?designId="+designId+"&userId="+SPUtil.getInt("userId"));
        // The stored user id is added as a query parameter so the page is loaded for the current
        // user.
        webView.loadUrl("http://www.design-portal.example:8090/web/design?designId="+designId+"&userId="+SPUtil.getInt("userId"));

        centerTextView.setText("作品");
    }

    @Override
    protected void listener() {
        backLayout.setOnClickListener(this);
        rightTextView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                actFinish();
                break;
            case R.id.tv_right:
                addCollection();
                break;
        }
    }

    private void addCollection() {
        HttpUtil.showLoadingView(this);
        RequestParams params=new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("itemId",designId);
        // Uses the same endpoint as following a member, but with item type 5 instead of 2.
        params.put("itemType",5);
        HttpUtil.loadData(PostUrl.ADD_FOCUS, params, CollectionOutput.class);
    }

    public void onEventMainThread(CollectionOutput collectionOutput) {
        HttpUtil.dismissLoadingView(this);
        if (collectionOutput.getFlag()) {
            VToast.showShort("收藏成功");
        } else {
            // On failure the server's own message is shown rather than a fixed text.
            VToast.showShort(collectionOutput.getMsg());
        }
    }


    /**
     * Hides the progress bar after each page load; nothing in this screen shows it again for later
     * navigations.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            circleProgressBar.setVisibility(View.GONE);
        }

    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // 只有本页所在的站点可以取得地理位置
            callback.invoke(origin, "www.design-portal.example".equals(Uri.parse(origin).getHost()), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

}
