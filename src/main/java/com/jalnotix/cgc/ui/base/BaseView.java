package com.jalnotix.cgc.ui.base;

/**
 * <p>MVP框架中的基础接口，View接口应继承该类，实现一些简单控件相同的方法</p>
 */

public interface BaseView {
    /**
     * <p>显示加载框</p>
     */
    void showLoadingView();

    /**
     * <p>隐藏加载框</p>
     */
    void dismissLoadingView();

}
