/*
 * Runs the order screens under Robolectric against the BackendServer from TestServers, checking
 * the views, toasts, started intents and the server's order rows. setUp logs in first. Each test
 * then hosts a fragment in a bare FragmentActivity or launches an activity, and waits with await
 * until the backend's answer is bound. After that it acts through clicks, pulls, faked camera
 * results and dialog texts. Tests edit the server's orders table directly, under its lock, to
 * stage new, accepted or reassigned orders before a reload. Every controller built through
 * hostController or open is kept in opened so tearDown can end it after idling the main looper.
 */
package com.valravex.mcs.ui.order;

import static com.valravex.mcs.TestServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.JsonObject;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.Recorder;
import com.valravex.mcs.TestServers;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.mvp.contract.LoginContract;
import com.valravex.mcs.mvp.model.LoginModel;
import com.valravex.mcs.mvp.presenter.LoginPresenter;
import com.valravex.mcs.ui.activity.ImageActivity;
import com.valravex.mcs.ui.activity.order.CarNewOrderDetailsActivity;
import com.valravex.mcs.ui.activity.order.CarOrderDetailsActivity;
import com.valravex.mcs.ui.fragment.order.CarNewOrderFragment;
import com.valravex.mcs.ui.fragment.order.CarOrderFragment;
import com.valravex.mcs.ui.fragment.order.OrderFragment;
import com.valravex.mcs.widget.adapter.OrderFragmentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer;
import uk.co.senab.photoview.PhotoView;

/**
 * The order screens against the stand-in backend: the tabs, the new orders, accepting, the lists by
 * status, the wash photos that start and finish an order, the photo viewer and the map chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    /**
     * Backend returned by TestServers.backend() for the current test; tests both stage data in its
     * orders table and read results back from it.
     */
    private BackendServer server;
    /**
     * Controllers of the activities started through hostController and open; without this list
     * tearDown could not reach them, and they would stay resumed after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServers.backend();
        // FileProvider keeps its roots in a static cache, and each test has its own external storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must open it before get(null) can read the static
        // map.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Recorder recorder = new Recorder();
        LoginPresenter presenter = new LoginPresenter();
        // The recorder's view records each callback by name; the await and last below poll and
        // read that record.
        presenter.setVM(recorder.view(LoginContract.View.class), new LoginModel());
        presenter.getTypeLoginmap(ApiParamUtil.getLoginBody("13800000000", "123456", ""));
        // The login result arrives through a callback, so the test blocks until
        // onTypeLoginResultmap has been recorded before reading its LoginBean.
        await(() -> recorder.got("onTypeLoginResultmap"));
        LoginBean bean = recorder.last("onTypeLoginResultmap");
        // uid, token and public key go into PreferencesManager, so the screens under test start
        // with the session a login leaves behind.
        PreferencesManager.putString("uid", bean.getUid());
        PreferencesManager.putString("token", bean.getToken());
        PreferencesManager.putString("publickey", bean.getPublic_key());
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click guard open again, and takes the screens off the EventBus.
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> controller : opened) {
            // Each controller goes through pause, stop and destroy in lifecycle order, so every
            // screen runs its own teardown.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theOrdersTabHasFourPagesAndCountsTheAcceptedOrders() {
        OrderFragment orders = host(new OrderFragment());
        View tabs = orders.getView().findViewById(R.id.order_tab_layout);
        // The count 2 only appears after the backend answers, so the test waits for it before
        // comparing the whole list of visible tab texts in order.
        await(() -> texts(tabs).contains("2"));
        assertEquals(Arrays.asList("新订单", "已接", "2", "正在处理", "已完成"), texts(tabs));
        assertTrue(page(orders, 0) instanceof CarNewOrderFragment);
        // The fourth page is built with the status argument 4.
        assertEquals("4", page(orders, 3).getArguments().getString("status"));
    }

    @Test
    public void newOrdersAreListedOpenedAcceptedAndReloaded() {
        // Staged on the server before the fragment is hosted, so the first load already carries
        // it; row 1 later binds this order.
        server.find("orders", "id", "2002").addProperty("pay_timeA", "100");
        CarNewOrderFragment fragment = host(new CarNewOrderFragment());
        ListView list = fragment.getView().findViewById(R.id.lv_new_order);
        await(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("京A·3K721", text(row, R.id.tv_item_order_car_id));
        // Idling runs the work posted on the main looper before the remaining time is read; the
        // check only needs more than 29 * 60 * 1000 = 1,740,000 ms left.
        ShadowLooper.idleMainLooper();
        assertTrue(((CountdownView) row.findViewById(R.id.tv_pay_time)).getRemainTime() > 29 * 60 * 1000);
        // Bound again to an order whose time to pay is over, a row's countdown stops at zero.
        View spare = list.getAdapter().getView(0, null, list);
        ShadowLooper.idleMainLooper();
        // spare is passed as the convertView, so the adapter rebinds that row view instead of
        // inflating a new one.
        list.getAdapter().getView(1, spare, list);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((CountdownView) spare.findViewById(R.id.tv_pay_time)).getRemainTime());

        // A null view still reaches the list's item listener, which must start the new-order
        // details with the first row's id, 2001.
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(CarNewOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2001", details.getStringExtra("id"));

        // Accepting from the row removes that order from the new list once the backend answers,
        // taking the count from 3 to 2.
        row.findViewById(R.id.tv_ok_item_order_ok).performClick();
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());

        // Two refresh paths are checked in turn, reload and pull-to-refresh; before each one, a
        // copy of order 2003 is added, so the count goes 2 to 3 to 4.
        addNewOrder("2004");
        fragment.reload();
        await(() -> list.getAdapter().getCount() == 3);
        addNewOrder("2005");
        pull(fragment.getView().findViewById(R.id.refreshLayout));
        await(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void anAcceptedNewOrderMovesToTheAcceptedPage() {
        OrderFragment orders = host(new OrderFragment());
        // The second page's view exists only once the ViewPager has created it, so the test waits
        // for it before looking up its list.
        await(() -> page(orders, 1).getView() != null);
        ListView fresh = page(orders, 0).getView().findViewById(R.id.lv_new_order);
        ListView accepted = page(orders, 1).getView().findViewById(R.id.lv_order);
        await(() -> fresh.getAdapter().getCount() == 3 && accepted.getAdapter().getCount() == 2);

        CarNewOrderDetailsActivity details = open(CarNewOrderDetailsActivity.class, new Intent().putExtra("id", "2001"));
        await(() -> "大众朗逸白色".equals(text(details.getWindow().getDecorView(), R.id.tv_new_order_name)));
        details.findViewById(R.id.bt_new_order_Ok).performClick();
        // The details activity finishes after a successful accept, so isFinishing marks the
        // request as done.
        await(details::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());

        orders.autoRefresh();
        await(() -> fresh.getAdapter().getCount() == 2 && accepted.getAdapter().getCount() == 3);
    }

    @Test
    public void anOrderListReloadsAndOpensItsOrders() {
        ActivityController<FragmentActivity> host = hostController();
        // The host controller is kept so that the host's lifecycle can be driven at the end.
        CarOrderFragment fragment = add(host, CarOrderFragment.newInstance("1"));
        ListView list = fragment.getView().findViewById(R.id.lv_order);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("京F·7C310", text(list.getAdapter().getView(1, null, list), R.id.tv_item_order_car_id));

        list.performItemClick(null, 1, 1);
        Intent details = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(CarOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3002", details.getStringExtra("id"));
        // The started intent carries both the row's id and its taking_status.
        assertEquals("1", details.getStringExtra("taking_status"));

        // Three refresh paths are checked: an order-refresh EventBus message, a pull, and a pause
        // then resume of the host; before each one another order is assigned to uid 1001 in status
        // 1, so the count grows from 2 to 5.
        acceptInState("2001");
        EventBus.getDefault().post(new MessageEvent("order-refresh"));
        await(() -> list.getAdapter().getCount() == 3);
        acceptInState("2002");
        pull(fragment.getView().findViewById(R.id.refreshLayout));
        await(() -> list.getAdapter().getCount() == 4);
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        acceptInState("2003");
        host.pause().resume();
        await(() -> list.getAdapter().getCount() == 5);
    }

    @Test
    public void washPhotosStartAnAcceptedOrder() {
        CarOrderDetailsActivity details = details("3001", "1");
        assertEquals("上传照片", text(details.getWindow().getDecorView(), R.id.bt_order_poho_pk));
        // Five photos are taken. Photo 0 is removed through its dialog, leaving four photos and
        // the add tile, which makes five grid items. One file is deleted below, so 3 URLs reach
        // the server.
        for (int i = 0; i < 5; i++) {
            takePhoto(details);
        }
        GridView photos = details.findViewById(R.id.gridView_poho);
        photos.performItemClick(null, 0, 0);
        clickText("确认");
        assertEquals(5, photos.getAdapter().getCount());
        // A photo whose file is gone is left out, and the others still start the order.
        List<Uri> selected = ReflectionHelpers.getField(details, "mSelected");
        // mSelected is read by reflection to get the fourth photo's content URI; deleting it
        // through the content resolver must remove exactly one row.
        assertEquals(1, details.getContentResolver().delete(selected.get(3), null, null));

        confirm(details, "是否上传洗车图片\n车牌号:京E·1B552");
        await(details::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.find("orders", "id", "3001");
        // After the upload, order 3001 is in status 3, and wash_photo holds three comma-separated
        // URLs under the server's uploads path.
        assertEquals("3", order.get("taking_status").getAsString());
        assertEquals(3, order.get("wash_photo").getAsString().split(",").length);
        assertTrue(order.get("wash_photo").getAsString().startsWith(BackendServer.BASE_URL + "/uploads/"));
    }

    @Test
    public void finishPhotosCompleteAnOrderInProgress() {
        // An order in status 3 shows the finish button; three photos are enough, and confirming
        // must move the order to status 4.
        CarOrderDetailsActivity details = details("4001", "3");
        assertEquals("完成订单", text(details.getWindow().getDecorView(), R.id.bt_order_poho_pk));
        for (int i = 0; i < 3; i++) {
            takePhoto(details);
        }
        confirm(details, "是否完成订单\n车牌号:京P·9A666");
        await(details::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", server.find("orders", "id", "4001").get("taking_status").getAsString());
    }

    @Test
    public void fewerThanThreePhotosAreRefused() {
        CarOrderDetailsActivity details = details("3001", "1");
        takePhoto(details);
        takePhoto(details);
        confirm(details, "是否上传洗车图片\n车牌号:京E·1B552");
        assertEquals("请至少上传3张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
        assertEquals("1", server.find("orders", "id", "3001").get("taking_status").getAsString());
    }

    @Test
    public void aRefusedStartCanBeConfirmedAgain() {
        CarOrderDetailsActivity details = details("3001", "1");
        for (int i = 0; i < 3; i++) {
            takePhoto(details);
        }
        // The server status is set to 0 before the first confirm, so the backend refuses it and a
        // toast reports the change. After status 1 is restored, confirming again from the same
        // activity must upload the same three photos.
        setStatus("3001", "0");
        confirm(details, "是否上传洗车图片\n车牌号:京E·1B552");
        await(() -> "订单状态已变更,请刷新".equals(ShadowToast.getTextOfLatestToast()));
        setStatus("3001", "1");
        confirm(details, "是否上传洗车图片\n车牌号:京E·1B552");
        await(details::isFinishing);
        assertEquals(3, server.find("orders", "id", "3001").get("wash_photo").getAsString().split(",").length);
    }

    @Test
    public void aCompletedOrderHidesTheActionsAndMasksThePlate() {
        // A status 4 order shows the completion time block and a masked plate, and hides the
        // location, contact, action, photo and car sections listed below.
        CarOrderDetailsActivity details = details("5001", "4");
        View root = details.getWindow().getDecorView();
        assertEquals("车牌号******", text(root, R.id.tv_order_name_plate));
        assertEquals("2024-12-16 14:20", text(root, R.id.tv_order_complete_time));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_rl_order_complete).getVisibility());
        for (int id : new int[]{R.id.rl_order_car, R.id.rl_order_my, R.id.rl_order_pohone, R.id.ll_order_ok,
                R.id.ll_poho, R.id.ll_user_car}) {
            assertEquals(View.GONE, root.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aCarPhotoIsShownWhole() {
        CarNewOrderDetailsActivity details = open(CarNewOrderDetailsActivity.class, new Intent().putExtra("id", "2001"));
        GridView cars = details.findViewById(R.id.gridView_poho_car);
        await(() -> cars.getAdapter() != null);
        // Clicking the second car photo must start ImageActivity, carrying the photo URL in the
        // url extra.
        cars.performItemClick(null, 1, 1);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());

        // Opening ImageActivity with that same intent must load a drawable into the PhotoView.
        ImageActivity image = open(ImageActivity.class, next);
        PhotoView photo = image.findViewById(R.id.photo_view);
        await(() -> photo.getDrawable() != null);
        assertEquals("http://api.example/files/car-side.png", next.getStringExtra("url"));
    }

    @Test
    public void theMapChooserAndTheDialerOpenFromEveryOrderScreen() {
        // The same chooser check runs for a list row, the new-order details and the accepted
        // details. The last one also dials the customer's phone through ACTION_DIAL, which needs
        // no call permission.
        CarOrderFragment fragment = host(CarOrderFragment.newInstance("1"));
        ListView list = fragment.getView().findViewById(R.id.lv_order);
        await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        chooseEachMap(() -> row.findViewById(R.id.tv_item_order_distance_ck).performClick());

        CarNewOrderDetailsActivity fresh = open(CarNewOrderDetailsActivity.class, new Intent().putExtra("id", "2002"));
        await(() -> "丰田卡罗拉黑色".equals(text(fresh.getWindow().getDecorView(), R.id.tv_new_order_name)));
        chooseEachMap(() -> fresh.findViewById(R.id.tv_new_order_car_gps).performClick());

        CarOrderDetailsActivity details = details("3001", "1");
        chooseEachMap(() -> details.findViewById(R.id.tv_order_my_gps).performClick());
        details.findViewById(R.id.tv_order_phone).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900004444"), dial.getData());
    }

    @Test
    public void anOrderWithoutCoordinatesOpensNoMapChooser() {
        // Coordinates are removed from three orders before any screen loads, so each screen reads
        // the reduced data.
        server.find("orders", "id", "3002").remove("car_long_lat");
        server.find("orders", "id", "2002").remove("car_long_lat");
        server.find("orders", "id", "3001").remove("my_long_lat");
        CarOrderFragment fragment = host(CarOrderFragment.newInstance("1"));
        ListView list = fragment.getView().findViewById(R.id.lv_order);
        await(() -> list.getAdapter().getCount() == 2);
        ShadowLooper.idleMainLooper();
        // Row 0 still opens a chooser, and it is cancelled so that noChooser below sees only what
        // row 1 opens.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_order_distance_ck).performClick();
        clickText("取消");
        noChooser(() -> list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item_order_distance_ck).performClick());

        CarNewOrderDetailsActivity fresh = open(CarNewOrderDetailsActivity.class, new Intent().putExtra("id", "2002"));
        await(() -> "丰田卡罗拉黑色".equals(text(fresh.getWindow().getDecorView(), R.id.tv_new_order_name)));
        noChooser(() -> fresh.findViewById(R.id.tv_new_order_car_gps).performClick());

        CarOrderDetailsActivity details = details("3001", "1");
        noChooser(() -> details.findViewById(R.id.tv_order_my_gps).performClick());
    }

    // --- helpers ---

    private ActivityController<FragmentActivity> hostController() {
        // setup() drives the bare FragmentActivity to resumed and visible, so fragments can be
        // added right away.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(controller);
        return controller;
    }

    private static <F extends Fragment> F add(ActivityController<FragmentActivity> host, F fragment) {
        // commitNow attaches the fragment synchronously to the content frame; the idle then runs
        // work the fragment posted while starting.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private <F extends Fragment> F host(F fragment) {
        return add(hostController(), fragment);
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // The controller is recorded before returning so tearDown can end the activity.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private CarOrderDetailsActivity details(String id, String status) {
        CarOrderDetailsActivity details = open(CarOrderDetailsActivity.class,
                new Intent().putExtra("id", id).putExtra("taking_status", status));
        // Waits until tv_order_name has text, the sign that the backend's order details have been
        // bound.
        await(() -> text(details.getWindow().getDecorView(), R.id.tv_order_name).length() > 0);
        return details;
    }

    private static Fragment page(OrderFragment orders, int position) {
        ViewPager pager = orders.getView().findViewById(R.id.order_viewpager);
        // Tests that call getView on the result need getItem to return the fragment the pager
        // shows.
        return ((OrderFragmentAdapter) pager.getAdapter()).getItem(position);
    }

    /** Shoots a photo through the add tile: the camera writes a picture where it is told and answers OK. */
    public static void takePhoto(CarOrderDetailsActivity details) {
        // Permission is granted before the click, so nothing stands between the add tile and the
        // camera intent the assertion below requires.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView photos = details.findViewById(R.id.gridView_poho);
        // The add tile is the grid's last item, at position count - 1.
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        ShadowActivity.IntentForResult camera = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = details.getContentResolver().openOutputStream(output)) {
            // Acts as the camera app: writes a 1600 by 1200 JPEG at quality 90 to the URI the
            // activity put in EXTRA_OUTPUT.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // RESULT_OK with a null data intent leaves the activity to read the picture from its own
        // output URI.
        shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    public static void confirm(CarOrderDetailsActivity details, String question) {
        // Idling first lets any click guard from an earlier click open again, and the second idle
        // lets the dialog appear before it is searched.
        ShadowLooper.idleMainLooper();
        details.findViewById(R.id.bt_order_poho_pk).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question) != null);
        // The question must match exactly, line break included, before the confirm button is
        // pressed.
        clickText("确定");
    }

    private static void chooseEachMap(Runnable open) {
        // Each pair holds a map app's entry and the toast expected when that app is not installed
        // on the test device.
        String[][] choices = {{"腾讯地图", "腾讯地图未安装"}, {"高德地图", "高德地图未安装"}};
        for (String[] choice : choices) {
            ShadowLooper.idleMainLooper();
            open.run();
            clickText(choice[0]);
            assertEquals(choice[1], ShadowToast.getTextOfLatestToast());
        }
        // A third opening checks that cancel dismisses the chooser.
        ShadowLooper.idleMainLooper();
        open.run();
        Dialog chooser = ShadowDialog.getLatestDialog();
        clickText("取消");
        assertFalse(chooser.isShowing());
    }

    private static void noChooser(Runnable open) {
        ShadowLooper.idleMainLooper();
        open.run();
        ShadowLooper.idleMainLooper();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Passes when nothing is left showing: either no dialog was ever shown or the latest one
        // is already dismissed.
        assertTrue(latest == null || !latest.isShowing());
    }

    private void addNewOrder(String id) {
        // Every table edit in this class holds the server's monitor while it runs.
        synchronized (server) {
            // A deep copy of 2003 lets the new id and the removed pay_timeA leave the original row
            // untouched.
            JsonObject order = server.find("orders", "id", "2003").deepCopy();
            order.addProperty("id", id);
            order.remove("pay_timeA");
            server.table("orders").add(order);
        }
    }

    private void acceptInState(String id) {
        synchronized (server) {
            // Assigns the order to uid 1001 and then sets status 1, which makes it appear in the
            // accepted list on the next refresh.
            server.find("orders", "id", id).addProperty("uid", "1001");
        }
        setStatus(id, "1");
    }

    private void setStatus(String id, String status) {
        synchronized (server) {
            server.find("orders", "id", id).addProperty("taking_status", status);
        }
    }

    /** Pulls the list down far enough to refresh. */
    private static void pull(View layout) {
        // Sends down, two moves and up at x 100 from y 20 to 400, a 380 pixel drag, with event
        // times 16 ms apart: t, t+16, t+32, t+48.
        long t = SystemClock.uptimeMillis();
        float[] ys = {20, 120, 300, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 16, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            // Each obtained event is recycled after dispatch.
            event.recycle();
        }
    }

    private static void clickText(String text) {
        ShadowLooper.idleMainLooper();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches shown dialogs from newest to oldest and skips dismissed ones, clicking the
        // first exact match; a missing text fails the test through the AssertionError below.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("nothing says " + text);
    }

    private static View find(View view, String text) {
        // Depth-first in child order; returns the first TextView whose whole text equals the
        // argument, or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts shown under a view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views (INVISIBLE or GONE) add nothing, and neither do their children, so the tab
        // test sees only what is shown.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty TextViews are skipped, so a blank badge adds no empty string.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
