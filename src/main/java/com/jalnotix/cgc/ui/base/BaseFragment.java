package com.jalnotix.cgc.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ypy.eventbus.EventBus;

/**
 * Base fragment with the same order as BaseActivity: layout, view binding, getBundleData,
 * EventBus, findViewById, initViewData, listener.
 */
public abstract class BaseFragment extends Fragment {
    private boolean registerEventBus = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        ButterKnife.bind(this, view);
        // getBundleData is the last hook where setRegisterEventBus still decides registration.
        getBundleData();
        //EventBus注册
        if (isRegisterEventBus()) EventBus.getDefault().register(this);
        findViewById(view);
        initViewData();
        listener();
        return view;
    }

    protected abstract int layoutId();

    protected abstract void getBundleData();

    protected abstract void findViewById(View v);

    protected abstract void initViewData();

    protected abstract void listener();

    /**
     * Paired with onCreateView, so a view created again registers again without a double
     * registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        //EventBus注销
        if (isRegisterEventBus()) EventBus.getDefault().unregister(this);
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
}
