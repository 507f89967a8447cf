/*
 * Base for screens with the same startup order as BaseActivity, but without view binding or
 * EventBus. onCreate sets the enter animation and content view and records the activity in the
 * application's map under its simple class name. It then calls prepareData, initView, initData and
 * listener in that order. The back key closes the screen with a reverse animation, and onDestroy
 * removes the map entry.
 */
package com.jalnotix.cgc.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.jalnotix.cgc.MyApplication;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.util.VLog;

public abstract class BaseFragmentActivity<V, T extends BasePresenter<V>> extends FragmentActivity {
    private Bundle bundle;
    public MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = savedInstanceState;
        //自定义切换动画
        setPendingTransition();
        setContentView(layoutId());
        //初始化Application
        application = (MyApplication) getApplication();
        //将新开的Activity保存到map中
        application.getActivityHashMap().put(this.getClass().getSimpleName(), this);
        prepareData();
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
        // Back is consumed and returns true; unlike in BaseActivity, actFinish here does not hide
        // the keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
            // Checks both the focused view and its window token before hiding, so a touch with no
            // focused view leaves the keyboard as it is.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = ((InputMethodManager) this
                        .getSystemService(INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 折叠Activity
     */
    public void actFinish() {
        finish();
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
        // Removes by class name, which also drops an entry that another instance of the same class
        // put there later.
        application.getActivityHashMap().remove(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
