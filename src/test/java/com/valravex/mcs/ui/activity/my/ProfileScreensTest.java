/*
 * Exercises the profile screens through their views against the backend that setUp starts: about,
 * agreement and web pages, addresses, feedback, invitations, the integral centre and earnings.
 * login() runs the login presenter with a recording view and stores the returned uid, token and
 * public key in PreferencesManager before screens that need them are built. click() idles the main
 * looper after each tap so the debounced listeners accept the next one. row() binds a fresh row
 * view from the adapter at an adapter position. Feedback pictures are written as PNG files in the
 * cache and handed back as a picker result. Pull-to-refresh is simulated with a sequence of touch
 * events, and tests read and seed backend tables to check what was sent.
 */
package com.valravex.mcs.ui.activity.my;

import static com.valravex.mcs.TestServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jzxiang.pickerview.TimePickerDialog;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.Recorder;
import com.valravex.mcs.TestServers;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.LoginContract;
import com.valravex.mcs.mvp.model.LoginModel;
import com.valravex.mcs.mvp.presenter.LoginPresenter;
import com.valravex.mcs.ui.activity.WebHFiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stub.backend.BackendServer;

/**
 * The profile screens (about, web pages, addresses, feedback, invitations, integral centre,
 * earnings), driven through their views against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Tests read back submitted rows from this backend's tables and seed extra rows into them.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestServers.backend();
    }

    /** Logs in through the login presenter and stores what LoginActivity stores. */
    private static void login() {
        // The recorder supplies a LoginContract.View and keeps the calls made on it by method
        // name, so got and last can wait for and read the login result.
        Recorder recorder = new Recorder();
        LoginPresenter presenter = new LoginPresenter();
        presenter.setVM(recorder.view(LoginContract.View.class), new LoginModel());
        presenter.getTypeLoginmap(ApiParamUtil.getLoginBody("13800000000", "123456", ""));
        // The result arrives off the test thread; last returns the LoginBean passed with that
        // callback.
        await(() -> recorder.got("onTypeLoginResultmap"));
        LoginBean bean = recorder.last("onTypeLoginResultmap");
        PreferencesManager.putString("uid", bean.getUid());
        PreferencesManager.putString("token", bean.getToken());
        PreferencesManager.putString("publickey", bean.getPublic_key());
    }

    /** Clicks a view and lets the debouncing click listener take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate and bind a new row, so this works
        // whether or not the list has been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Uri picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40 by 40 bitmap as PNG, which ignores the quality value.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens the feedback screen's picker from its add cell and hands back the pictures. */
    private static void pick(FeedbackActivity activity, Uri... uris) {
        // The last grid cell is the add cell, so clicking position count-1 opens the picture
        // chooser.
        activity.gridView.performItemClick(null, activity.gridView.getAdapter().getCount() - 1, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser wraps the real request in EXTRA_INTENT, and that request must ask for
        // images.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The first picture creates the ClipData and the rest are added as items, so one result
        // carries them all.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivers the result as if the chooser had returned it, reaching the activity's
        // onActivityResult.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, data);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLinks() {
        // The about screen reads the version from this key, spelled as it stands.
        PreferencesManager.putString("veresion", "1.0.0");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本1.0.0", about.mCode.getText().toString());

        // With nothing able to handle the VIEW intent, the click only shows the error toast; after
        // a browser is registered for that exact intent, the same click starts it.
        click(about, R.id.tv_set_url);
        assertEquals("网址输入错误，请重新输入！", ShadowToast.getTextOfLatestToast());
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(browse, browser);
        click(about, R.id.tv_set_url);
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.vendor.example", opened.getDataString());

        click(about, R.id.text_about_website);
        assertEquals(WebHFiveActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // The clause link opens WebViewActivity and passes the privacy page in the "url" extra.
        click(about, R.id.text_about_clause);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://apix.vendor.example/user/index/privacy", privacy.getStringExtra("url"));
    }

    @Test
    public void theAgreementShowsTheServersHtml() {
        WebHFiveActivity agreement = Robolectric.buildActivity(WebHFiveActivity.class).setup().get();
        WebView web = agreement.findViewById(R.id.webview);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The shown HTML must equal the "protocol" value held in the backend's state, character
        // for character.
        assertEquals(backend.state().get("protocol").getAsString(), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aWebPageLoadsItsAddressOrTheNoticeItIsGiven() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startAction queues its intent on the host, and the page is then built from that intent.
        WebViewActivity.startAction(host, false, "http://web.app.example/user/index/privacy");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("http://web.app.example/user/index/privacy", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("详情", page.mTitle.getText().toString());
        click(page, R.id.ui_back);
        assertTrue(page.isFinishing());

        // As the notification receiver opens it, with and without the trailing slash.
        for (String url : new String[]{"http://apix.server.example/Content/newsDetails/", "http://apix.server.example/Content/newsDetails"}) {
            // Both base forms must give the same address: a base ending in a slash gets "12"
            // appended, and one without gets "/12", so each loads the base followed by "/12".
            Intent notice = new Intent(host, WebViewActivity.class).putExtra("id", "12").putExtra("url", url);
            WebViewActivity news = Robolectric.buildActivity(WebViewActivity.class, notice).setup().get();
            assertEquals("http://apix.server.example/Content/newsDetails/12", shadowOf(news.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void anotherAddressBecomesTheDefault() {
        login();
        AddressActivity first = Robolectric.buildActivity(AddressActivity.class).setup().get();
        await(() -> first.listView.getAdapter().getCount() == 3);
        // Row 0 is the default at first, and row 2 is the address that will be made the default.
        assertTrue(row(first.listView, 0).findViewById(R.id.tv_address_default).isSelected());
        assertEquals("上海市静安区南京西路1266号", text(row(first.listView, 2), R.id.tv_address));

        row(first.listView, 2).findViewById(R.id.tv_address_default).performClick();
        // The toast is the signal that the backend has accepted the change.
        await(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new screen loads the list again from the backend, so the default moving from row 0 to
        // row 2 shows the change was stored, not just drawn.
        AddressActivity again = Robolectric.buildActivity(AddressActivity.class).setup().get();
        await(() -> again.listView.getAdapter().getCount() == 3);
        assertFalse(row(again.listView, 0).findViewById(R.id.tv_address_default).isSelected());
        assertTrue(row(again.listView, 2).findViewById(R.id.tv_address_default).isSelected());
    }

    @Test
    public void feedbackWithPicturesIsSentAndListedInTheHistory() throws Exception {
        login();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        pick(feedback, picture(feedback, "a.png"), picture(feedback, "b.png"), picture(feedback, "c.png"));
        // Three pictures plus the add cell make four grid cells.
        assertEquals(4, feedback.gridView.getAdapter().getCount());

        // Tapping picture 1 asks for confirmation; the positive button removes it, leaving two
        // pictures plus the add cell, so three cells.
        feedback.gridView.performItemClick(null, 1, 1);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, feedback.gridView.getAdapter().getCount());

        feedback.mRemark.setText("洗车液不够用了");
        click(feedback, R.id.tv_feedback_ok);
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 is the row the table already held, so index 1 is this submission; its "img"
        // value joins two upload addresses with ", ", one for each remaining picture.
        String[] urls = backend.table("feedbacks").get(1).getAsJsonObject().get("img").getAsString().split(", ");
        assertEquals(2, urls.length);
        assertTrue(urls[1].startsWith(BackendServer.BASE_URL + "/uploads/"));
        // A second feedback from the same open screen is sent too.
        feedback.mRemark.setText("毛巾也不够了");
        click(feedback, R.id.tv_feedback_ok);
        // The seeded row plus two submissions make three.
        await(() -> backend.table("feedbacks").size() == 3);

        click(feedback, R.id.tv_feedback);
        Intent history = shadowOf(feedback).getNextStartedActivity();
        HistoryOpinionActivity list = Robolectric.buildActivity(HistoryOpinionActivity.class, history).setup().get();
        // The newest entry comes first, so row 0 is the second submission, dated today in MM-dd
        // form, and shows two picture slots, the second visible and the third hidden.
        await(() -> list.listView.getAdapter().getCount() == 3);
        View sent = row(list.listView, 0);
        assertEquals("毛巾也不够了", text(sent, R.id.tv_item_u_remark));
        assertEquals(new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date()), text(sent, R.id.iv_item_history_tiem));
        assertEquals(View.VISIBLE, sent.findViewById(R.id.iv_item_history_two).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.iv_item_history_theree).getVisibility());
    }

    @Test
    public void feedbackWithoutPicturesIsSentToo() {
        login();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.mRemark.setText("希望增加夜班");
        click(feedback, R.id.tv_feedback_ok);
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The table starts with one row, so index 1 is the feedback just sent.
        assertEquals("希望增加夜班", backend.table("feedbacks").get(1).getAsJsonObject().get("content").getAsString());

        // In the history, a row view bound again to this entry shows no pictures.
        click(feedback, R.id.tv_feedback);
        HistoryOpinionActivity list = Robolectric.buildActivity(HistoryOpinionActivity.class,
                shadowOf(feedback).getNextStartedActivity()).setup().get();
        await(() -> list.listView.getAdapter().getCount() == 2);
        // Position 1 is the seeded entry, whose first picture slot is visible; binding position 0,
        // which has no pictures, onto that same view must hide it.
        View entry = list.listView.getAdapter().getView(1, null, list.listView);
        assertEquals(View.VISIBLE, entry.findViewById(R.id.iv_item_history_one).getVisibility());
        list.listView.getAdapter().getView(0, entry, list.listView);
        assertEquals(View.GONE, entry.findViewById(R.id.iv_item_history_one).getVisibility());
    }

    @Test
    public void emptyFeedbackTextIsRefused() throws Exception {
        login();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        pick(feedback, picture(feedback, "a.png"));
        // Text made only of spaces counts as empty and is refused before anything is sent.
        feedback.mRemark.setText("   ");
        click(feedback, R.id.tv_feedback_ok);
        assertEquals("意见内容不能为空！", ShadowToast.getTextOfLatestToast());
        // Gives any request that had been started time to reach the backend; the table must still
        // hold only its seeded row.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, backend.table("feedbacks").size());
    }

    @Test
    public void invitationsShowTheCountsAndFollowTheTab() {
        login();
        JsonObject today = new JsonObject();
        today.addProperty("owner", "1001");
        today.addProperty("groupid", "5");
        today.addProperty("username", "周师傅");
        today.addProperty("phone", "13944445555");
        // Timestamped now in the server's date format so the invitation counts toward today's
        // total.
        today.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        backend.table("invites").add(today);

        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        // The totals and the four rows arrive separately, so the wait requires both.
        await(() -> screen.mWholeB.getText().length() > 0 && screen.listView.getAdapter().getCount() == 4);
        assertEquals("0个", screen.mDayA.getText().toString());
        // The added invitation in group "5" makes today's second count 1, while the whole-period
        // counts stay at 2 each.
        assertEquals("1个", screen.mDayB.getText().toString());
        assertEquals("2个", screen.mWholeA.getText().toString());
        assertEquals("2个", screen.mWholeB.getText().toString());

        // Each radio button reloads the list for one type: rb_two gives two rows of type "6", and
        // rb_theree gives two rows of type "5" with the new invitation second.
        screen.findViewById(R.id.rb_two).performClick();
        await(() -> screen.listView.getAdapter().getCount() == 2);
        assertEquals("6", text(row(screen.listView, 0), R.id.tv_item_invitataion_type));
        screen.findViewById(R.id.rb_theree).performClick();
        await(() -> screen.listView.getAdapter().getCount() == 2
                && "5".equals(text(row(screen.listView, 0), R.id.tv_item_invitataion_type)));
        assertEquals("周师傅", text(row(screen.listView, 1), R.id.tv_item_invitataion_name));
    }

    @Test
    public void theIntegralCentreOpensTheThreeEarnings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Money, invite and freeze values are passed through the intent and shown unchanged.
        IntegralCenterActivity.startAction(host, false, "350.00", "120", "30");
        IntegralCenterActivity centre = Robolectric.buildActivity(IntegralCenterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("350.00", centre.mMoney.getText().toString());
        assertEquals("120", centre.mInvite.getText().toString());
        assertEquals("30", centre.mFreeze.getText().toString());

        // Each row's position in this array is the type it passes: diamond is "0", member is "1"
        // and car is "2".
        int[] rows = {R.id.ll_my_item_diamond, R.id.ll_my_item_member, R.id.ll_my_item_car};
        for (int i = 0; i < rows.length; i++) {
            click(centre, rows[i]);
            Intent earnings = shadowOf(centre).getNextStartedActivity();
            assertEquals(EarningsActivity.class.getName(), earnings.getComponent().getClassName());
            assertEquals(String.valueOf(i), earnings.getStringExtra("type"));
        }
    }

    @Test
    public void carWashEarningsFollowTheMonthAndReloadOnPull() {
        login();
        // Type "0" is the car wash earnings: three rows with a total of 95, the newest first.
        EarningsActivity screen = Robolectric.buildActivity(EarningsActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        await(() -> screen.listView.getAdapter().getCount() == 3);
        assertEquals("总积分95", screen.mCredits.getText().toString());
        assertEquals("XC202405180002", text(row(screen.listView, 0), R.id.tv_eranings_ns));
        assertEquals("+40", text(row(screen.listView, 0), R.id.tv_eranings_price));

        click(screen, R.id.tv_integral_time);
        // The picker is shown as a fragment tagged "YEAR_MONTH". Its root's child 1 holds the year
        // and month wheels, and child 0 is the bar whose child 1 is the confirm button.
        TimePickerDialog picker = (TimePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("YEAR_MONTH");
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2024);
        ((NumberPicker) wheels.getChildAt(1)).setValue(4);
        TextView ok = (TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        // After confirming April 2024 the list holds a single record, and the month total is 25.
        await(() -> screen.listView.getAdapter().getCount() == 1);
        assertEquals("2024-04", screen.mTime.getText().toString());
        assertEquals("本月总积分25", screen.mMonth.getText().toString());

        // A 35-point record on the last day of April, so after the reload the month shows 25 + 35
        // = 60 with the new record first.
        JsonObject wash = new JsonObject();
        wash.addProperty("id", "9");
        wash.addProperty("owner", "1001");
        wash.addProperty("kind", "carwash");
        wash.addProperty("oid", "XC202404300009");
        wash.addProperty("price", "35");
        wash.addProperty("time", "2024-04-30 17:00:00");
        backend.table("earnings").add(wash);
        pull(screen.mRefreshLayout);
        await(() -> screen.listView.getAdapter().getCount() == 2);
        assertEquals("本月总积分60", screen.mMonth.getText().toString());
        assertEquals("XC202404300009", text(row(screen.listView, 0), R.id.tv_eranings_ns));
    }

    private static void pull(View layout) {
        // Down at y 10, moves to 60 and 300, and up at 400, each 20 ms after the last and at the
        // layout's horizontal middle, so the layout sees a 390-pixel downward drag.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float[] ys = {10, 60, 300, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(event);
            // Each obtained event goes back to the pool once dispatched.
            event.recycle();
        }
    }

    @Test
    public void theEarningsTypeChoosesItsRequestAndTitle() {
        login();
        // Each case gives the type, the expected title, the first row's number and the expected
        // total line.
        String[][] cases = {{"1", "邀请收益", "2008", "总积分30"}, {"2", "冻结收益", "XC202405200003", "总积分30"}};
        for (String[] c : cases) {
            EarningsActivity screen = Robolectric.buildActivity(EarningsActivity.class,
                    new Intent().putExtra("type", c[0])).setup().get();
            assertEquals(c[1], screen.mTitle.getText().toString());
            // The title is set at once, but the rows arrive later, so the wait comes between the
            // two checks.
            await(() -> screen.listView.getAdapter().getCount() > 0);
            assertEquals(c[2], text(row(screen.listView, 0), R.id.tv_eranings_ns));
            assertEquals(c[3], screen.mCredits.getText().toString());
        }
    }
}
