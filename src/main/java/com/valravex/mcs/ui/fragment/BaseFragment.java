/*
 * Base for this app's fragments. onCreateView inflates the layout, binds views, creates the
 * presenter and model from the subclass's type arguments, links them, registers with EventBus when
 * needed, and only then calls initView. onDestroyView undoes these steps in reverse. It also
 * provides a loading dialog and toasts for the presenter.
 */
package com.valravex.mcs.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.view.dialog.LoadingDialog;
import com.zx.zxutils.util.ZXToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有 Fragment 的基类：加载布局、绑定控件、创建并连接 Presenter 和 Model，然后 initView
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment
        implements IView {

    public P mPresenter;
    public M mModel;
    public Context mContext;
    /**
     * Kept from bind so onDestroyView can clear the bound views.
     */
    private Unbinder mUnbinder;
    /**
     * Created on the first showLoading and reused after that.
     */
    private Dialog mLoading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Set before initView so subclasses can use mContext as the host activity.
        mContext = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Index 0 and 1 are the positions of P and M in the subclass's type arguments. The results
        // are cast without a check.
        mPresenter = (P) BaseActivity.newTypeArgument(getClass(), 0);
        mModel = (M) BaseActivity.newTypeArgument(getClass(), 1);
        if (mPresenter != null) {
            // Without a presenter, setVM is skipped, and subclasses must not use mPresenter.
            mPresenter.setVM(this, mModel);
        }
        // The isRegistered check avoids EventBus's exception for registering the same object
        // twice.
        if (BaseActivity.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs last, so bound views, mPresenter and mModel are all ready by then.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed first so it does not outlive the views.
        dismissLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading(String msg) {
        // Skipped when the fragment is detached or the activity is finishing, because a dialog
        // cannot be shown then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog keeps the message from the first call. Later calls reuse it without changing
        // the text.
        if (mLoading == null) {
            mLoading = LoadingDialog.createLoadingDialog(getActivity(), msg);
        }
        mLoading.show();
    }

    @Override
    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ZXToastUtil.showToast(msg);
    }
}
