/*
 * Base for the app's screens that fixes the order of startup steps and shared behavior. onCreate
 * sets the enter animation, content view and view bindings, and records the activity in the
 * application's map under its simple class name. It then calls prepareData, optionally registers
 * with EventBus, and calls initView, initData and listener. onDestroy undoes the binding, the map
 * entry and the registration. The back key and actFinish close the screen with a reverse animation
 * and hide the soft keyboard.
 */
package com.jalnotix.cgc.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.jalnotix.cgc.MyApplication;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.util.VLog;
import com.ypy.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity {
    private Bundle bundle;
    public MyApplication application;
    /**
     * Must not change between onCreate and onDestroy, or the register and unregister calls stop
     * matching.
     */
    private boolean registerEventBus = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = savedInstanceState;
        //自定义切换动画
        setPendingTransition();
        setContentView(layoutId());
        // Binding needs the views created by setContentView, so it must come after it.
        ButterKnife.bind(this);
        //初始化Application
        application = (MyApplication) getApplication();
        //将新开的Activity保存到map中
        application.getActivityHashMap().put(this.getClass().getSimpleName(), this);
        prepareData();
        //EventBus注册
        if(isRegisterEventBus())EventBus.getDefault().register(this);
        initView();
        initData();
        listener();
    }

    /**
     * 自定义切换动画
     */
    public void setPendingTransition() {
        overridePendingTransition(R.anim.fragment_right_in, R.anim.fragment_left_out);
    }

    /**
     * 拿到onCreate时传入的bundle
     */
    protected Bundle getBundle() {
        return bundle;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFinish = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here, so the default back handling never runs.
            actFinish();
            isFinish = true;
        } else {
            isFinish = super.onKeyDown(keyCode, event);
        }
        return isFinish;
    }

    /**
     * 点击键盘以外的区域，隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInputWindow();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 折叠Activity
     */
    public void actFinish() {
        finish();
        hideSoftInputWindow();
        overridePendingTransition(R.anim.fragment_left_in, R.anim.fragment_right_out);
    }

    /**
     * Log.d(this)
     */
    public void Lg(String msg) {
        VLog.d(getClass().getSimpleName(), msg);
    }

    protected abstract int layoutId();

    protected abstract void prepareData();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void listener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        application.getActivityHashMap().remove(this.getClass().getSimpleName());
        //EventBus注销
        if(isRegisterEventBus())EventBus.getDefault().unregister(this);
    }

    /**
     * 是否注册EventBus，默认为注册（true）
     */
    public boolean isRegisterEventBus() {
        return registerEventBus;
    }

    /**
     * 设置是否注册EventBus
     */
    public void setRegisterEventBus(boolean registerEventBus) {
        this.registerEventBus = registerEventBus;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //隐藏键盘
    private void hideSoftInputWindow() {
        InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        boolean isOpen = inputMethodManager.isActive();
        if (isOpen) {
            // Without a focused view there is no window token to hide the keyboard from, so
            // nothing is done.
            if (getCurrentFocus() == null)
                return;
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
