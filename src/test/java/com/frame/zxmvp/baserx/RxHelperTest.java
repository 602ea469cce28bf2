/*
 * Tests RxHelper.handleResult and the presenter's lifetime binding under Robolectric. handleResult
 * is fed hand-built BaseRespose values and a failing source, and whatever reaches an
 * RxSubscriber's _onNext and _onError is recorded as strings. The second test gives LoginPresenter
 * a real activity as its view and a model whose request is a PublishSubject that never completes,
 * then destroys the activity and checks that the request is dropped.
 */
package com.frame.zxmvp.baserx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.frame.zxmvp.basebean.BaseRespose;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.LoginContract;
import com.valravex.mcs.mvp.presenter.LoginPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    /**
     * Fills the public fields the way a parsed server answer would.
     */
    private static BaseRespose<String> response(String code, String msg, String data) {
        BaseRespose<String> response = new BaseRespose<>();
        response.code = code;
        response.msg = msg;
        response.data = data;
        return response;
    }

    /**
     * The list is read straight after subscribe, so these assertions expect handleResult to
     * deliver before subscribe returns.
     */
    private static List<String> run(Observable<String> source) {
        List<String> seen = new ArrayList<>();
        source.subscribe(new RxSubscriber<String>() {
            @Override
            protected void _onNext(String s) {
                seen.add("next:" + s);
            }

            @Override
            protected void _onError(String message) {
                seen.add("error:" + message);
            }
        });
        return seen;
    }

    @Test
    public void successGivesTheDataAndARefusalTheServersMessage() {
        // The test expects code 200 to pass data through, code 300 to become an error carrying
        // msg, and an IOException to become the fixed network message.
        assertEquals("[next:payload]",
                run(Observable.just(response("200", "ok", "payload")).compose(RxHelper.handleResult())).toString());
        assertEquals("[error:密码错误]",
                run(Observable.just(response("300", "密码错误", null)).compose(RxHelper.handleResult())).toString());
        assertEquals("[error:网络连接失败，请检查网络]",
                run(Observable.<BaseRespose<String>>error(new IOException("refused")).compose(RxHelper.handleResult())).toString());
    }

    /** A screen that stands in for the login screen. */
    public static class LoginScreen extends FragmentActivity implements LoginContract.View {
        /**
         * showLoading count minus dismissLoading count, so 1 means a request is still in flight.
         */
        int loading;
        final List<LoginBean> results = new ArrayList<>();

        @Override
        public void onTypeLoginResultmap(LoginBean typeResult) {
            results.add(typeResult);
        }

        @Override
        public void showLoading(String msg) {
            loading++;
        }

        @Override
        public void dismissLoading() {
            loading--;
        }

        @Override
        public void showToast(String msg) {
        }
    }

    @Test
    public void aRequestEndsWhenItsScreenIsDestroyed() {
        PublishSubject<LoginBean> pending = PublishSubject.create();
        ActivityController<LoginScreen> controller = Robolectric.buildActivity(LoginScreen.class).setup();
        LoginPresenter presenter = new LoginPresenter();
        // The model lambda ignores the body and returns the subject, so the request stays open
        // until the test emits.
        presenter.setVM(controller.get(), (LoginContract.Model) body -> pending);

        // A null body is enough here, because the stub model never reads it.
        presenter.getTypeLoginmap(null);
        assertTrue(pending.hasObservers());
        assertEquals(1, controller.get().loading);

        // Walking the lifecycle through to destroy must unsubscribe. After that the subject has no
        // observers, and an item emitted then never reaches onTypeLoginResultmap.
        controller.pause().stop().destroy();
        assertFalse(pending.hasObservers());
        pending.onNext(new LoginBean());
        assertTrue(controller.get().results.isEmpty());
    }
}
