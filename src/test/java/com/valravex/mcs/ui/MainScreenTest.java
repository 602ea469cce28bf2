/*
 * Tests MainActivity and its profile tab under Robolectric against a BackendServer: tab switching,
 * back handling, the EventBus reload of new orders, recreation, the version-update dialog and APK
 * download, connectivity toasts, the upload of photos stored while offline, and the profile rows.
 * main() builds and records a MainActivity and idles the looper once, and tearDown destroys every
 * recorded controller. Connectivity is faked by setting the shadow ConnectivityManager's active
 * network and then sending CONNECTIVITY_ACTION by hand. Fragments are reached by the tags order,
 * material, notice and me.
 */
package com.valravex.mcs.ui;

import static com.valravex.mcs.TestServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.TestServers;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.mvp.AccountsTest;
import com.valravex.mcs.ui.activity.MainActivity;
import com.valravex.mcs.ui.activity.my.AttendanceCardingActivity;
import com.valravex.mcs.ui.activity.my.EarningsActivity;
import com.valravex.mcs.ui.activity.my.FeedbackActivity;
import com.valravex.mcs.ui.activity.my.IntegralCenterActivity;
import com.valravex.mcs.ui.activity.my.IntegralWithdrawActivity;
import com.valravex.mcs.ui.activity.my.InvitationCodeActivity;
import com.valravex.mcs.ui.activity.my.SettingUpActivity;
import com.valravex.mcs.ui.activity.my.WebViewActivity;
import com.valravex.mcs.ui.activity.order.CarOrderDetailsActivity;
import com.valravex.mcs.ui.fragment.order.OrderFragment;
import com.valravex.mcs.ui.order.OrderScreensTest;
import com.valravex.mcs.widget.adapter.OrderFragmentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer;

/**
 * The main screen: its tabs, the update check, network changes, the offline upload and the
 * profile tab, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Holds the controllers that tearDown destroys, in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestServers.backend();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Every test starts logged in as uid 1001, whose rows the assertions read.
        AccountsTest.login("13800000000", "123456");
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        // Runs the work posted during setup before the test looks fragments up by tag.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static ListView newOrders(MainActivity main) {
        OrderFragment orders = (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("order");
        ViewPager pager = orders.getView().findViewById(R.id.order_viewpager);
        // The order fragment's pager adapter item 0 is the page holding the new-orders list.
        Fragment page = ((OrderFragmentAdapter) pager.getAdapter()).getItem(0);
        return page.getView().findViewById(R.id.lv_new_order);
    }

    private static void network(Context context, int type) {
        // A negative type means no network, which makes the active NetworkInfo null. Otherwise the
        // info is connected and available, with subtype 0.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /**
     * Depth-first search for the first TextView (buttons included) whose whole text equals text.
     * It returns null when nothing matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The instanceof in the loop condition makes leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eachTabButtonShowsItsPageBackHidesTheAppAndEventsReloadNewOrders() {
        MainActivity main = main();
        FragmentManager fragments = main.getSupportFragmentManager();
        String[] tags = {"order", "material", "notice", "me"};
        int[] buttons = {R.id.rab_btn_order, R.id.rab_btn_material, R.id.rab_btn_notice, R.id.rab_btn_me};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            for (int j = 0; j < tags.length; j++) {
                // Uses i == j as the expected value, so after each click exactly the fragment at
                // the same index is visible and the other three are hidden.
                assertEquals(tags[j], i == j, !fragments.findFragmentByTag(tags[j]).isHidden());
            }
        }
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back leaves the activity unfinished.
        assertFalse(main.isFinishing());

        ListView list = newOrders(main);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // deepCopy leaves row 2003 untouched. The copy, saved under id 2009, becomes the fourth
        // new order.
        JsonObject order = backend.find("orders", "id", "2003").deepCopy();
        order.addProperty("id", "2009");
        backend.table("orders").add(order);
        // Posting this event on the default bus makes the list reload from the server, growing
        // from 3 to 4.
        EventBus.getDefault().post(new MessageEvent("order-refurbish"));
        await(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void aRecreatedMainScreenHoldsEachPageOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        // recreate() destroys the activity and rebuilds it from saved state. Every fragment in
        // R.id.framelayout is counted, and there must be exactly four pages with one of them
        // visible.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        MainActivity main = controller.get();
        int pages = 0;
        int shown = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.framelayout) {
                pages++;
                shown += fragment.isHidden() ? 0 : 1;
            }
        }
        assertEquals(4, pages);
        assertEquals(1, shown);
        ListView list = newOrders(main);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    @Test
    public void anotherVersionOffersTheUpdateAndHandsTheApkToTheInstaller() {
        MainActivity main = main();
        // The version check is a network call, so the dialog is awaited until its question text
        // appears.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否升级到1.1.0版本？") != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(dialog, "1. 新订单提醒更及时\n2. 修复已知问题") != null);
        // Tapping the upgrade button downloads the APK into the cache dir as mcs-1.1.0.apk. An
        // ACTION_VIEW intent typed as an Android package archive follows.
        find(dialog, "升级").performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(main.getCacheDir(), "mcs-1.1.0.apk").length() > 0);
    }

    @Test
    public void theSameVersionShowsNoUpdate() {
        // The app row's new_version is set to 1.0.0 before the screen opens. After the latest
        // dialog has closed, no fragment tagged updateDialog may exist.
        backend.find("apps", "appid", "3").addProperty("new_version", "1.0.0");
        MainActivity main = main();
        await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("updateDialog"));
    }

    @Test
    public void networkChangesAreToasted() {
        MainActivity main = main();
        // types and toasts pair by index. -1 goes through network() to a null NetworkInfo.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1};
        String[] toasts = {"\n当前网络类型:wifi", "\n当前网络类型:移动数据", "\n当前无网络"};
        for (int i = 0; i < types.length; i++) {
            network(main, types[i]);
            // Changing the shadow sends no broadcast, so the test sends it, and idling delivers it
            // to the receiver.
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void photosConfirmedOfflineStartTheOrderWhenTheNetworkReturns() {
        // Network is off for the whole application before the details screen for order 3001 opens
        // with taking_status 1.
        network(RuntimeEnvironment.getApplication(), -1);
        ActivityController<CarOrderDetailsActivity> controller = Robolectric.buildActivity(CarOrderDetailsActivity.class,
                new Intent().putExtra("id", "3001").putExtra("taking_status", "1")).setup();
        opened.add(controller);
        CarOrderDetailsActivity details = controller.get();
        await(() -> ((TextView) details.findViewById(R.id.tv_order_name)).length() > 0);
        for (int i = 0; i < 3; i++) {
            OrderScreensTest.takePhoto(details);
        }
        OrderScreensTest.confirm(details, "是否上传洗车图片\n车牌号:京E·1B552");
        assertEquals("无网络,已提交,联网过后继续上传", ShadowToast.getTextOfLatestToast());
        // Three photos and the confirmation store their content Uris as a JSON list under listStr
        // instead of uploading them.
        assertTrue(PreferencesManager.getString("listStr").startsWith("[\"content://"));
        // A stored photo whose file is gone by then is left out.
        List<String> stored = new Gson().fromJson(PreferencesManager.getString("listStr"), new TypeToken<List<String>>() {
        }.getType());
        // Swaps the first Uri's last path segment for gone.jpg, so ".../a.jpg" becomes
        // ".../gone.jpg", and inserts the result at index 1.
        stored.add(1, stored.get(0).replaceAll("[^/]+$", "gone.jpg"));
        PreferencesManager.putString("listStr", new Gson().toJson(stored));

        MainActivity main = main();
        network(main, ConnectivityManager.TYPE_WIFI);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // WiFi plus the broadcast make MainActivity upload the stored list. The order's server
        // taking_status becoming 3 shows the order went ahead, and listStr is then emptied.
        await(() -> "3".equals(backend.find("orders", "id", "3001").get("taking_status").getAsString()));
        assertEquals("", PreferencesManager.getString("listStr"));
    }

    @Test
    public void theProfileTabShowsTheWorkerSwitchesDutyAndOpensItsScreens() {
        MainActivity main = main();
        View me = main.getSupportFragmentManager().findFragmentByTag("me").getView();
        // The name is awaited because the profile request fills it. The phone, uid and checked
        // rb_bjd come from the same reply.
        await(() -> "张师傅".equals(((TextView) me.findViewById(R.id.text_profile_name)).getText().toString()));
        assertEquals("13800000000", ((TextView) me.findViewById(R.id.text_profile_phone)).getText().toString());
        assertEquals("1001", ((TextView) me.findViewById(R.id.tv_uid)).getText().toString());
        assertTrue(((RadioButton) me.findViewById(R.id.rb_bjd)).isChecked());

        // Choosing rb_jd sends a status change: the server's status becomes 0 and a toast follows.
        me.findViewById(R.id.rb_jd).performClick();
        await(() -> "0".equals(backend.find("users", "uid", "1001").get("status").getAsString()));
        await(() -> "状态变更成功".equals(ShadowToast.getTextOfLatestToast()));

        int[] rows = {R.id.ll_my_item_invitation_code, R.id.ll_my_item_invitation_earnings, R.id.ll_my_item_invitation_opinion,
                R.id.ll_my_item_integral_withdraw, R.id.ll_my_item_setting_up, R.id.ll_my_item_share_code,
                R.id.ll_my_item_carding, R.id.ll_my_item_integral_center};
        Class<?>[] screens = {InvitationCodeActivity.class, EarningsActivity.class, FeedbackActivity.class,
                IntegralWithdrawActivity.class, SettingUpActivity.class, WebViewActivity.class,
                AttendanceCardingActivity.class, IntegralCenterActivity.class};
        Intent started = null;
        // rows and screens pair by index. Each click must start exactly that screen, and
        // getNextStartedActivity consumes the intent.
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            ShadowLooper.idleMainLooper();
            started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // started is the last intent, for IntegralCenterActivity. It carries the balance under the
        // key moeny and the frozen sum under freeze.
        assertEquals("350.00", started.getStringExtra("moeny"));
        assertEquals("30", started.getStringExtra("freeze"));
    }
}
