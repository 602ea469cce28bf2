package com.valravex.mcs.mvp;

import static com.valravex.mcs.TestServers.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.Recorder;
import com.valravex.mcs.TestServers;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.LoginContract;
import com.valravex.mcs.mvp.contract.MainContract;
import com.valravex.mcs.mvp.contract.my.MyContract;
import com.valravex.mcs.mvp.model.LoginModel;
import com.valravex.mcs.mvp.model.MainModel;
import com.valravex.mcs.mvp.model.my.MyModel;
import com.valravex.mcs.mvp.presenter.LoginPresenter;
import com.valravex.mcs.mvp.presenter.MainPresenter;
import com.valravex.mcs.mvp.presenter.my.MyPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Login and the calls every screen shares, through the app's presenters and models against the
 * stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the backend on first use and reseeds it every time, so each test begins from the
        // same accounts and tables.
        TestServers.backend();
    }

    /** Logs in through the login presenter and stores what LoginActivity stores. */
    public static LoginBean login(String phone, String password) {
        // Clearing toasts first keeps a toast left by an earlier test from ending the wait below.
        ShadowToast.reset();
        Recorder recorder = new Recorder();
        LoginPresenter presenter = new LoginPresenter();
        presenter.setVM(recorder.view(LoginContract.View.class), new LoginModel());
        presenter.getTypeLoginmap(ApiParamUtil.getLoginBody(phone, password, ""));
        // Success arrives as onTypeLoginResultmap, while a refusal only shows a toast. Either one
        // ends the wait, and after a refusal bean is null.
        await(() -> recorder.got("onTypeLoginResultmap") || ShadowToast.getLatestToast() != null);
        LoginBean bean = recorder.last("onTypeLoginResultmap");
        if (bean != null) {
            // These values have to be in preferences before any later ApiParamUtil body is built,
            // because publickey is the key those bodies are sealed with.
            PreferencesManager.putString("uid", bean.getUid());
            PreferencesManager.putString("token", bean.getToken());
            PreferencesManager.putString("publickey", bean.getPublic_key());
        }
        return bean;
    }

    @Test
    public void theRightPasswordGivesUidTokenAndKey() {
        LoginBean bean = login("13800000000", "123456");
        assertEquals("1001", bean.getUid());
        assertFalse(bean.getToken().isEmpty());
        assertTrue(bean.getPublic_key().startsWith("-----BEGIN PUBLIC KEY-----"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        // A wrong password produces no callback, so login returns null and the server's message is
        // left as the latest toast.
        assertEquals(null, login("13800000000", "654321"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBodySealedWithTheLoginKeyIsAccepted() {
        LoginBean session = login("13800000000", "123456");
        Recorder recorder = new Recorder();
        MyPresenter presenter = new MyPresenter();
        presenter.setVM(recorder.view(MyContract.View.class), new MyModel());
        // getuidjm builds the body from the stored session, and getting the profile back shows the
        // backend could open it.
        presenter.getTypeLoginmap(ApiParamUtil.getuidjm(session.getUid()));
        await(() -> recorder.got("onTypeLoginResultmap"));
        LoginBean info = recorder.last("onTypeLoginResultmap");
        assertEquals("张师傅", info.getName());
        assertEquals("13800000000", info.getPhone());
    }

    @Test
    public void anUploadComesBackAtItsUrl() throws Exception {
        LoginBean session = login("13800000000", "123456");
        // The bytes are not a real image; the check is only that the same bytes come back.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Recorder recorder = new Recorder();
        MainPresenter presenter = new MainPresenter();
        presenter.setVM(recorder.view(MainContract.View.class), new MainModel());
        // getUser supplies the session fields, and the photo goes as the multipart part named
        // file.
        presenter.updatePhoto(ApiParamUtil.getUser(session.getUid(), session.getToken()),
                MultipartBody.Part.createFormData("file", "wash.png", RequestBody.create(MediaType.parse("image/png"), photo)));
        await(() -> recorder.got("onPhotoResult"));
        String url = ((LoginBean) recorder.last("onPhotoResult")).getUrl();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Fetched with a plain URL connection outside the app, so the comparison covers what the
        // server stored and serves.
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[256];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        assertArrayEquals(photo, out.toByteArray());
    }
}
