/*
 * Declares the view callbacks: showing and dismissing a loading indicator, and showing toasts.
 */
package com.frame.zxmvp.base;

/**
 * View 业务逻辑接口 关于view的任何操作（比如Toast、Dialog、刷新等等）均由View控制
 */
public interface IView {

    void showLoading(String msg);

    void dismissLoading();

    void showToast(String msg);
}
