package com.frame.zxmvp.base;

/**
 * 所有 Presenter 的基类，页面创建时由 BaseActivity / BaseFragment 调用 setVM 注入 View 和 Model
 */
public abstract class BasePresenter<V, M> {

    protected V mView;
    protected M mModel;

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }
}
