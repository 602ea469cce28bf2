/*
 * Checks what pushed messages do once a user is logged in. It covers notifications and the screens
 * they open, reloading new orders and starting AudioService, the BackService listener, and
 * broadcasts in the JPush intent format. logIn drives LoginActivity until the push server reports
 * user 1001 on the WASHER channel. BackService is started from MainActivity and logs in on the
 * USER channel. Whether the app counts as in front is set by replacing the ActivityManager's
 * running tasks, and the started-activity and started-service queues are drained one intent per
 * read. The activity controllers a test opens and any service it builds are kept in fields and
 * torn down after each test.
 */
package com.valravex.mcs.ui;

import static com.valravex.mcs.TestServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.TestServers;
import com.valravex.mcs.service.AudioService;
import com.valravex.mcs.service.BackService;
import com.valravex.mcs.service.NotificationClickReceiver;
import com.valravex.mcs.ui.activity.LoginActivity;
import com.valravex.mcs.ui.activity.MainActivity;
import com.valravex.mcs.ui.activity.my.EarningsActivity;
import com.valravex.mcs.ui.activity.my.WebViewActivity;
import com.valravex.mcs.ui.fragment.order.OrderFragment;
import com.valravex.mcs.widget.adapter.OrderFragmentAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.push.PushServer;

/**
 * Pushed messages after login, the background listener and the JPush receiver, with both
 * stand-ins in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Every activity controller a test builds is added here so tearDown can pause, stop and
     * destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Only the background-listener test builds a service; it stays null otherwise, and that test
     * nulls it after destroying it.
     */
    private ServiceController<BackService> service;
    private PushServer push;
    private Application app;

    @Before
    public void setUp() throws Exception {
        push = TestServers.push();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs the work still queued on the main looper before the activities are taken down, in
        // the order they were opened.
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Null when the test built no service or already destroyed it itself.
        if (service != null) {
            service.destroy();
        }
    }

    /** Logs in on the login screen, which then listens on /washer. */
    private void logIn() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(controller);
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_pwassword)).setText("123456");
        login.findViewById(R.id.ck_register_chkced).performClick();
        // The login button's result comes back as queued work, so the looper is idled; the login
        // is complete once the push server lists uid 1001 on the WASHER channel.
        login.findViewById(R.id.login_bt).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> push.loggedIn(PushServer.WASHER, "1001"));
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Returns the most recently posted notification, or null when none has been posted yet.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The app is not in front: the running task is another package's. */
    private void appInBackground() {
        // A launcher component on top stands for a task from another package, which makes the app
        // count as in the background.
        onTop(new ComponentName("com.android.launcher", "com.android.launcher.Launcher"));
    }

    private void onTop(ComponentName activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity;
        // Replaces the whole task list with this one task, so only its top activity is checked.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private Intent nextActivity() {
        // Each call removes one intent from the shadow's queue and returns null once the queue is
        // empty.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aPushedNoticeShowsANotificationThatOpensTheNotice() throws Exception {
        logIn();
        // The test requires send to report true before it waits for the notification.
        assertTrue(push.send(PushServer.WASHER, "1001", PushServer.message("1", "1", "系统公告", "明天停水", "1", "12")));
        await(() -> notification() != null);
        Bundle extras = notification().extras;
        assertEquals("系统公告", extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明天停水", extras.getString(Notification.EXTRA_TEXT));

        appInBackground();
        // Drops one intent already queued, so the next read is the first activity the notification
        // starts.
        nextActivity();
        // Firing the content intent while in the background starts two activities: WebViewActivity
        // with the notice id "12", then MainActivity.
        notification().contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent notice = nextActivity();
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("12", notice.getStringExtra("id"));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());

        // With MainActivity on top, the same tap starts only WebViewActivity, and the assertNull
        // confirms no second start.
        onTop(new ComponentName(app, MainActivity.class));
        notification().contentIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(WebViewActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertNull(nextActivity());
    }

    @Test
    public void aPushedNewOrderPlaysTheSoundAndReloadsTheNewOrders() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        // MainActivity adds the order screen under the tag "order"; its pager's first page holds
        // the new-order list.
        OrderFragment orders = (OrderFragment) controller.get().getSupportFragmentManager().findFragmentByTag("order");
        ViewPager pager = orders.getView().findViewById(R.id.order_viewpager);
        ListView list = ((OrderFragmentAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.lv_new_order);
        // The list starts with three orders, so a fourth one proves that a reload happened.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // deepCopy keeps the stored order 2003 unchanged while the copy gets id 2010 and is added
        // as a new row.
        JsonObject order = push.backend().find("orders", "id", "2003").deepCopy();
        order.addProperty("id", "2010");
        push.backend().table("orders").add(order);
        // Forgets the services started so far.
        while (shadowOf(app).getNextStartedService() != null) {
            // Idling between reads lets any start still queued reach the queue before the loop
            // checks it again.
            ShadowLooper.idleMainLooper();
        }

        // The services queue was drained above, so the first service started after this push must
        // be AudioService once the list has grown to 4.
        assertTrue(push.send(PushServer.WASHER, "1001", PushServer.message("0", "2", "新订单", "您有新的订单", "4", "2010")));
        await(() -> list.getAdapter().getCount() == 4);
        assertEquals(AudioService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theMainScreenStartsTheBackgroundListenerWhichShowsPushedNotices() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        Intent started;
        // Reads past any other services MainActivity started until it reaches BackService's
        // intent.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !BackService.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(BackService.class.getName(), started.getComponent().getClassName());

        // The service is built from the intent MainActivity used and only created, which is enough
        // for it to log in on the USER channel.
        service = Robolectric.buildService(BackService.class, started).create();
        await(() -> push.loggedIn(PushServer.USER, "1001"));
        assertTrue(push.send(PushServer.USER, "1001", PushServer.message("1", "1", "用户公告", "新活动上线", "1", "15")));
        // Earlier notifications may already exist, so this waits for the one carrying this
        // message's text.
        await(() -> notification() != null && "新活动上线".equals(notification().extras.getString(Notification.EXTRA_TEXT)));
        // Its own new-order event leaves it listening; it lets go when the service ends.
        assertTrue(push.send(PushServer.USER, "1001", PushServer.message("0", "2", "新订单", "您有新的订单", "4", "2003")));
        // Lets the new-order event be handled before the next notice is sent, so the following
        // wait shows the listener kept working after it.
        ShadowLooper.idleMainLooper();
        assertTrue(push.send(PushServer.USER, "1001", PushServer.message("1", "1", "用户公告", "周末加班", "1", "16")));
        await(() -> "周末加班".equals(notification().extras.getString(Notification.EXTRA_TEXT)));
        service.destroy();
        service = null;
        // After destroy the server must drop the USER login; the field is nulled first so tearDown
        // does not destroy the service a second time.
        await(() -> !push.loggedIn(PushServer.USER, "1001"));
    }

    @Test
    public void jpushBroadcastsPlayTheSoundAndOpenTheirScreens() {
        appInBackground();
        // A received notification whose extra has code "2" starts AudioService.
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"value\":{\"code\":\"2\"}}");
        app.sendBroadcast(received);
        ShadowLooper.idleMainLooper();
        assertEquals(AudioService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Opening code "4" in the background starts EarningsActivity with type "1" and then
        // MainActivity.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"value\":{\"code\":\"4\"}}"));
        ShadowLooper.idleMainLooper();
        Intent earnings = nextActivity();
        assertEquals(EarningsActivity.class.getName(), earnings.getComponent().getClassName());
        assertEquals("1", earnings.getStringExtra("type"));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());

        // Code "7" starts MainActivity twice, with no other screen.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"value\":{\"code\":\"7\"}}"));
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        // With no task listed at all, the app counts as not in front.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        // The same code "4" as above now gives the same pair, EarningsActivity then MainActivity.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"value\":{\"code\":\"4\"}}"));
        ShadowLooper.idleMainLooper();
        assertEquals(EarningsActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The receiver reads the type from this preference key, spelled as it stands; with "4"
        // stored, an explicit broadcast to it starts MainActivity twice.
        PreferencesManager.putString("notificaiton_type", "4");
        app.sendBroadcast(new Intent(app, NotificationClickReceiver.class));
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());

        // A custom message with a title and message extra is shown as a notification carrying
        // both.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.TITLE", "公告").putExtra("cn.jpush.android.MESSAGE", "hi"));
        ShadowLooper.idleMainLooper();
        assertEquals("公告", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("hi", notification().extras.getString(Notification.EXTRA_TEXT));
    }
}
