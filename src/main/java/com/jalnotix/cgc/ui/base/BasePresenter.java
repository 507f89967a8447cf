package com.jalnotix.cgc.ui.base;

/**
 * MVP框架中的基础Presenter，V为对应的View接口
 */
public class BasePresenter<V> {
}
