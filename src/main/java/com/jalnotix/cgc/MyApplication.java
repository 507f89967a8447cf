/*
 * Sets up process-wide helpers when the app process starts and holds UI state that several screens
 * share. onCreate hands the application to SPUtil, VToast and DemoCache, then gives the
 * ImageLoader singleton its default configuration. The three fields are plain holders that other
 * classes read and write through the accessors, with no synchronization around them.
 */
package com.jalnotix.cgc;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalnotix.cgc.im.DemoCache;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.LoadingView;

import java.util.HashMap;

/**
 * Keeps the open screens (filled by BaseActivity, keyed by simple class name), the loading view
 * that HttpUtil shows and the screen the album picker returns to.
 */
public class MyApplication extends Application {
    //打开的Activity，key为类名
    private HashMap<String, Activity> activityHashMap = new HashMap<>();
    /**
     * Null until setLoadingView is called, so readers must check before showing or hiding it.
     */
    private LoadingView loadingView;
    //选图后要返回的界面类名
    private String goBackActivityName;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so these helpers have a
        // context before any screen uses them.
        SPUtil.init(this);
        VToast.init(this);
        DemoCache.setContext(this);
        //图片加载
        if (!ImageLoader.getInstance().isInited()) {
            // The isInited guard initializes the singleton only on the first pass, so a
            // configuration that is already set is left as it is.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public HashMap<String, Activity> getActivityHashMap() {
        return activityHashMap;
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public String getGoBackActivityName() {
        return goBackActivityName;
    }

    public void setGoBackActivityName(String goBackActivityName) {
        this.goBackActivityName = goBackActivityName;
    }
}
