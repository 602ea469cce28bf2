/*
 * Base screen that wires the MVP pieces. onCreate sets the layout and binds views. It then creates
 * the Presenter and Model named in the subclass's type arguments and gives both to the presenter
 * via setVM. Next it registers with EventBus if needed, and it calls initView last. onDestroy
 * hides the dialog, unregisters and unbinds. The IView methods supply the loading dialog and
 * toasts that RxSubscriber drives.
 */
package com.valravex.mcs.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.view.dialog.LoadingDialog;
import com.zx.zxutils.util.ZXToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 所有页面的基类：设置布局、绑定控件、创建并连接 Presenter 和 Model，然后 initView
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity
        implements IView {

    public P mPresenter;
    public M mModel;
    public Context mContext;
    private Unbinder mUnbinder;
    /**
     * Created on the first showLoading and reused, so its message is fixed by that first call.
     */
    private Dialog mLoading;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        mUnbinder = ButterKnife.bind(this);
        // Either may be null when the type argument is not a concrete class; the presenter is then
        // skipped, or it receives a null model.
        mPresenter = (P) newTypeArgument(getClass(), 0);
        mModel = (M) newTypeArgument(getClass(), 1);
        if (mPresenter != null) {
            mPresenter.setVM(this, mModel);
        }
        if (hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        // initView runs last, so it can use the bound views, mPresenter and event delivery.
        initView();
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * EventBus 事件，需要的页面重写并加上 @Subscribe
     */
    public void onEventMainThread(MessageEvent event) {
    }

    @Override
    public void showLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        if (mLoading == null) {
            mLoading = LoadingDialog.createLoadingDialog(this, msg);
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

    /**
     * 创建子类声明的第 index 个泛型参数的实例（Presenter 或 Model）
     */
    public static Object newTypeArgument(Class<?> cls, int index) {
        Type type = cls.getGenericSuperclass();
        // Walks up to the nearest parameterized superclass. For a class declared as A extends
        // BaseActivity<P1, M1>, index 0 yields a new P1 and index 1 a new M1.
        while (!(type instanceof ParameterizedType) && cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; otherwise the failure surfaces as
            // IllegalStateException.
            return ((Class<?>) arg).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + arg, e);
        }
    }

    /**
     * EventBus 只接受带 @Subscribe 方法的对象
     */
    public static boolean hasSubscriber(Class<?> cls) {
        // The walk stops at classes whose name starts with android, so framework bases are not
        // scanned; getDeclaredMethods also includes non-public methods.
        for (Class<?> c = cls; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
