/*
 * Drives the bank card, withdrawal and attendance screens under Robolectric against a
 * BackendServer from TestServers, after logging in to a fixed account before each test. open
 * builds a screen and records its ActivityController, and tearDown later pauses, stops and
 * destroys every recorded controller. started opens whatever intent the previous screen fired, so
 * a chain of screens links the way the app links them. click idles the main looper after each tap,
 * and slow results (toasts, list counts, view text) are awaited with TestServers.await. After the
 * UI steps, row reads the backend's tables to check that the server state changed as well.
 */
package com.valravex.mcs.mvp;

import static com.valravex.mcs.TestServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valravex.mcs.R;
import com.valravex.mcs.TestServers;
import com.valravex.mcs.bean.CardBean;
import com.valravex.mcs.ui.activity.CalendarActivity;
import com.valravex.mcs.ui.activity.my.AttendanceCardingActivity;
import com.valravex.mcs.ui.activity.my.BankActivity;
import com.valravex.mcs.ui.activity.my.BankCardActivity;
import com.valravex.mcs.ui.activity.my.CardAddActivity;
import com.valravex.mcs.ui.activity.my.IntegralWithdrawActivity;
import com.valravex.mcs.ui.activity.my.WithdrawSubmitActivity;
import com.valravex.mcs.view.celendar.CollapseCalendarView;
import com.valravex.mcs.view.utils.DateUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/**
 * Bank cards, withdrawal and attendance, through the screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Holds each controller that open creates, in creation order. lateAndEarlyByTheShift destroys
     * them itself and then clears this list, so tearDown does not destroy them a second time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set in setUp. Tests edit its tables directly, both to plant data before a screen loads and
     * to check what a screen changed.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's debouncing flag is static; a test that ended right after a click leaves it off
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so null is passed as the receiver. Setting it to true lets this
        // test's first click through.
        debounce.setBoolean(null, true);
        // FileProvider keeps the roots of the first test's directories in a static cache
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Once the cached roots are cleared, getUriForFile resolves against this test's cache
        // directory when it is next called.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Logs in before any screen opens, so screen requests run as this account. Every balance
        // and punch row the tests check belongs to uid 1001.
        server = TestServers.backend();
        AccountsTest.login("13800000000", "123456");
    }

    @After
    public void tearDown() {
        // Runs whatever the last steps posted to the main looper before the screens are torn down.
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> controller : opened) {
            // Uses the usual lifecycle order. setup() left each controller resumed, so pause comes
            // first.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views are inflated and clickable when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen the given one started, as the system would. */
    private <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call consumes one start. If nothing was started it returns null, and the next line
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static void toast(String text) {
        // Toasts usually follow a background request, so the check polls rather than reading the
        // latest toast once.
        await(() -> ShadowToast.showedToast(text));
    }

    /** A click, then the main looper runs what it posted (ButterKnife takes no second click before). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView loaded(Activity activity, int id, int rows) {
        ListView list = activity.findViewById(id);
        // Waits until the adapter holds exactly rows items. measure with 0 specs (UNSPECIFIED) and
        // a 1080x1920 layout pass make the ListView create its row views; getChildAt returns null
        // before that.
        await(() -> list.getAdapter().getCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void pickBank(CardAddActivity cardAdd, int row) {
        // Opens the bank picker and waits for its four banks before tapping a row.
        click(cardAdd, R.id.tv_card_add_bank_id);
        Activity banks = started(cardAdd, BankActivity.class);
        ListView list = loaded(banks, R.id.lv_bank, 4);
        // Passes the row view, its position and an id. The position is reused as the id here.
        list.performItemClick(list.getChildAt(row), row, row);
        // The picker has to finish itself to hand the choice back.
        assertTrue(banks.isFinishing());
    }

    /** Takes a photo with the camera the punch screen asks for, and waits for its upload. */
    private static Uri photo(Activity punch) throws Exception {
        click(punch, R.id.iv_punch_poho);
        // The capture intent carries the EXTRA_OUTPUT Uri that the screen created. No camera app
        // runs, so the test writes the image there itself.
        ShadowActivity.IntentForResult camera = shadowOf(punch).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(punch, output);
        // Delivers RESULT_OK with null data, which is what a camera returns when it was given an
        // output Uri.
        shadowOf(punch).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The dialog shown for the upload closing marks the upload as done. A dialog must already
        // exist at this point, or getLatestDialog returns null.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return output;
    }

    private static void write(Activity activity, Uri uri) throws Exception {
        // Writes through the content resolver, so the bytes land wherever the Uri points.
        try (InputStream in = WalletTest.class.getResourceAsStream("/files/punch.png");
             OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream. The > 0 test also stops on 0, which read(byte[])
            // returns only for an empty buffer.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Returns the server's first matching row, or null when none matches; myCardsListDeleteAndAdd
     * relies on that null after a delete. The object returned is the one the server holds, so
     * changes to it change the server's replies.
     */
    private JsonObject row(String table, String field, String value) {
        return server.find(table, field, value);
    }

    @Test
    public void myCardsListDeleteAndAdd() {
        BankCardActivity cards = open(BankCardActivity.class, new Intent());
        // The logged-in account starts with one card.
        ListView list = loaded(cards, R.id.lv_bankcard, 1);
        View first = list.getChildAt(0);
        assertEquals("中国工商银行", ((TextView) first.findViewById(R.id.tv_item_card_name)).getText().toString());
        assertEquals("6222021202004561234", ((TextView) first.findViewById(R.id.tv_item_card_number)).getText().toString());

        click(cards, R.id.rl_integral_card_add);
        // The add row's start is only checked and consumed here; the screen itself is not opened.
        assertEquals(CardAddActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());

        // The delete icon is clicked on the row view itself rather than through click(), because
        // click() looks views up by id in the activity and every row repeats these ids.
        first.findViewById(R.id.iv_item_card_del).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否删除当前银卡？", shadowOf(dialog).getTitle().toString());
        // Confirming sends the delete. Then the toast, the empty list and the missing server row
        // (id 1) are checked in that order.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("成功删除");
        await(() -> list.getAdapter().getCount() == 0);
        assertNull(row("cards", "id", "1"));
    }

    @Test
    public void addingACardUploadsItsPhotoAndTheListShowsIt() throws Exception {
        BankCardActivity cards = open(BankCardActivity.class, new Intent());
        // The list is captured before the add screen opens. It must later grow to 2 without the
        // test refreshing it.
        ListView list = loaded(cards, R.id.lv_bankcard, 1);
        click(cards, R.id.rl_integral_card_add);
        CardAddActivity add = started(cards, CardAddActivity.class);
        type(add, R.id.et_card_add_name, "张明");
        type(add, R.id.et_card_add_id_card, "330106198805120031");
        type(add, R.id.et_card_add_bank_number, "6217000010001234567");
        // Picks row 1 of the four banks; the bank label shows that bank's name afterwards.
        pickBank(add, 1);
        assertEquals("中国建设银行", text(add, R.id.tv_card_add_bank_id));

        click(add, R.id.iv_card_Id);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The authority must match the provider the app declares, or getUriForFile throws. The
        // file sits under the cache dir so that a provider root covers it.
        Uri uri = FileProvider.getUriForFile(add, "com.valravex.mcs.fileprovider", new File(add.getCacheDir(), "card.png"));
        write(add, uri);
        // Fakes a gallery pick by returning the written content Uri as the result's data.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        click(add, R.id.bt_card_add_ok);
        toast("添加成功");
        assertTrue(add.isFinishing());
        await(() -> list.getAdapter().getCount() == 2);
        // The new card is appended after the existing one, so it sits at index 1.
        CardBean card = (CardBean) list.getAdapter().getItem(1);
        assertEquals("中国建设银行", card.getBank_name());
        assertEquals("6217000010001234567", card.getId_bank());
        // The stored URL must point under the server's uploads path and yield at least one byte.
        // That shows the photo itself was uploaded, not just the form.
        assertTrue(card.getBank_img().startsWith(BackendServer.BASE_URL + "/uploads/"));
        try (InputStream in = new URL(card.getBank_img()).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void withdrawalPicksACardTakesThePasswordAndTakesTheSumOff() {
        IntegralWithdrawActivity withdraw = open(IntegralWithdrawActivity.class, new Intent());
        // The amount is typed before the card is chosen; the balance check at the end expects
        // 350.00 minus 100.
        type(withdraw, R.id.edit_integral_exchange_exchange_num, "100");
        click(withdraw, R.id.rl_withdraw);
        BankCardActivity cards = started(withdraw, BankCardActivity.class);
        ListView list = loaded(cards, R.id.lv_bankcard, 1);
        // The test delivers no activity result, yet after the picker finishes the chosen card's
        // name and number must appear on the withdraw screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(cards.isFinishing());
        assertEquals("中国工商银行", text(withdraw, R.id.tv_card_name));
        assertEquals("6222021202004561234", text(withdraw, R.id.tv_card_number));

        click(withdraw, R.id.bt_withdraw_ok);
        WithdrawSubmitActivity submit = started(withdraw, WithdrawSubmitActivity.class);
        type(submit, R.id.et_withdraw_password, "654321");
        click(submit, R.id.bt_withdraw_submit);
        // The server rejects the wrong password, and the balance stays at 350.00.
        toast("密码错误");
        assertEquals("350.00", row("users", "uid", "1001").get("money").getAsString());

        type(submit, R.id.et_withdraw_password, "123456");
        click(submit, R.id.bt_withdraw_submit);
        toast("已提交");
        assertTrue(submit.isFinishing());
        // Only the accepted password deducts the sum: 350.00 - 100 = 250.00.
        assertEquals("250.00", row("users", "uid", "1001").get("money").getAsString());
    }

    @Test
    public void clockInAndOutWithAPhoto() throws Exception {
        // Granted before the screen is created, so any permission check it makes while starting
        // already sees the grant.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AttendanceCardingActivity punch = open(AttendanceCardingActivity.class, new Intent());
        // The shift times come from the server. The HH:mm:ss pattern shows the screen's clock has
        // written the time at least once.
        await(() -> text(punch, R.id.tv_punch_time_go).equals("上班  09:00"));
        assertEquals("下班  18:00", text(punch, R.id.tv_punch_time_return));
        await(() -> text(punch, R.id.tv_desc_time).matches("\\d\\d:\\d\\d:\\d\\d"));

        click(punch, R.id.rl_work_go);
        // A clock-in without a photo is refused.
        toast("请上传图片");

        photo(punch);

        click(punch, R.id.rl_work_go);
        // With the uploaded photo the clock-in succeeds, the button hides, and today's server row
        // gets the photo URL and an empty location.
        toast("打卡成功");
        await(() -> punch.findViewById(R.id.rl_work_go).getVisibility() == View.GONE);
        JsonObject today = row("punches", "date", LocalDate.now().toString());
        assertTrue(today.get("start_img").getAsString().startsWith(BackendServer.BASE_URL + "/uploads/"));
        assertEquals("", today.get("start_location").getAsString());
        // The expected text is the prefix, HH:mm from the stored start_time, and a newline. The
        // empty location adds nothing after the newline.
        assertEquals("打卡时间" + DateUtil.Hourmin(today.get("start_time").getAsString()) + "\n",
                text(punch, R.id.tv_punch_desc_go));
        assertEquals(View.VISIBLE, punch.findViewById(R.id.tv_go_type).getVisibility());

        // Moves the looper clock on one second before the second photo. The closing image must
        // then differ from the start image.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Uri second = photo(punch);
        // The preview shows the photo just taken.
        assertEquals(second, ReflectionHelpers.getField(punch.findViewById(R.id.iv_punch_poho), "mUri"));
        click(punch, R.id.rl_work_return);
        await(() -> punch.findViewById(R.id.rl_work_return).getVisibility() == View.GONE);
        // today is the server's own object, so it shows the clock-out fields the server wrote.
        assertTrue(today.has("closing_time"));
        assertNotEquals(today.get("start_img"), today.get("closing_img"));
        assertEquals(View.VISIBLE, punch.findViewById(R.id.tv_return_type).getVisibility());
    }

    @Test
    public void theCalendarShowsMarksChineseDaysAndADaysPunches() {
        CalendarActivity calendar = open(CalendarActivity.class, new Intent());
        CollapseCalendarView view = calendar.findViewById(R.id.calendar);
        // Each cell's text is its TextViews joined, day number first, then the mark.
        month(calendar, LocalDate.now().getYear(), 10);
        assertEquals("1休", cell(view, new LocalDate(LocalDate.now().getYear(), 10, 1)));
        assertEquals("8班", cell(view, new LocalDate(LocalDate.now().getYear(), 10, 8)));

        month(calendar, 2024, 2);
        // After showChinaDay(true) the second label holds the lunar day, so 10 February reads 10
        // followed by its lunar label.
        view.showChinaDay(true);
        assertEquals("10正月", cell(view, new LocalDate(2024, 2, 10)));
        assertEquals("11初二", cell(view, new LocalDate(2024, 2, 11)));

        view.findViewWithTag(new LocalDate(2024, 2, 19)).performClick();
        // Waits on the shift text because the day's punches come from the server. 08:50 to 18:20
        // is 9 h 30 min, shown as 9.5 hours.
        await(() -> text(calendar, R.id.tv_calendar_bc).equals("班次09:00-18:00"));
        assertEquals("2024-02-19", text(calendar, R.id.tv_calendar_day));
        assertEquals("上班打卡08:50", text(calendar, R.id.tv_calendar_to_work));
        assertEquals("正常", text(calendar, R.id.tv_calendar_to_work_type));
        assertEquals("下班打卡18:20", text(calendar, R.id.tv_calendar_off_work));
        assertEquals("正常", text(calendar, R.id.tv_calendar_off_work_type));
        assertEquals("今日打卡2次，工作共计9.5小时", text(calendar, R.id.tv_calendar_all));
        assertEquals(View.GONE, calendar.findViewById(R.id.rl_to_work).getVisibility());

        // A day with no punches shows only the two missing rows.
        view.findViewWithTag(new LocalDate(2024, 2, 22)).performClick();
        // Both missing rows are set by the same reply, so waiting on one is enough. Every text
        // field is cleared to empty.
        await(() -> calendar.findViewById(R.id.rl_off_work).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.rl_to_work).getVisibility());
        for (int id : new int[]{R.id.tv_calendar_to_work, R.id.tv_calendar_to_work_type, R.id.tv_calendar_off_work,
                R.id.tv_calendar_off_work_type, R.id.tv_calendar_all}) {
            assertEquals("", text(calendar, id));
        }
        view.findViewWithTag(new LocalDate(2024, 2, 19)).performClick();
        // Going back to the 19th hides the rows again, so each day's reply resets them rather than
        // only showing them.
        await(() -> calendar.findViewById(R.id.rl_off_work).getVisibility() == View.GONE);
        assertEquals(View.GONE, calendar.findViewById(R.id.rl_to_work).getVisibility());

        // Leaving right at the end of the shift is on time.
        server.find("punches", "id", "2").addProperty("closing_time", "2024-02-20 18:00:05");
        view.findViewWithTag(new LocalDate(2024, 2, 20)).performClick();
        await(() -> text(calendar, R.id.tv_calendar_off_work).equals("下班打卡18:00"));
        assertEquals("正常", text(calendar, R.id.tv_calendar_off_work_type));
    }

    private static void month(Activity calendar, int year, int month) {
        String title = year + "年" + month + "月";
        // Titles read year, 年, month, 月; splitting on either character yields the year and the
        // month.
        String[] shown = text(calendar, R.id.calendar_title).split("[年月]");
        // Compares months as year * 12 + month. For example, 2024年2月 is 24290 and 2024年10月 is
        // 24298, so moving from October to February steps back with prev.
        int step = year * 12 + month < Integer.parseInt(shown[0]) * 12 + Integer.parseInt(shown[1])
                ? R.id.calendar_prev : R.id.calendar_next;
        // The cap of 1200 clicks (a hundred years of months) ends the loop if the title never
        // matches, and the assert below then fails.
        for (int i = 0; i < 1200 && !text(calendar, R.id.calendar_title).equals(title); i++) {
            calendar.findViewById(step).performClick();
        }
        assertEquals(title, text(calendar, R.id.calendar_title));
    }

    private static String cell(View calendar, LocalDate day) {
        // Finds the day cell by its LocalDate tag. A child that is not a TextView would throw
        // ClassCastException.
        ViewGroup cell = calendar.findViewWithTag(day);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < cell.getChildCount(); i++) {
            text.append(((TextView) cell.getChildAt(i)).getText());
        }
        return text.toString();
    }

    @Test
    public void withdrawalAmountChecks() {
        IntegralWithdrawActivity withdraw = open(IntegralWithdrawActivity.class, new Intent());
        // The checks show one toast each, in order: empty amount, 19 below the minimum, and then
        // 20, which passes the minimum but has no card chosen. No screen starts.
        click(withdraw, R.id.bt_withdraw_ok);
        toast("金额不能为空");
        type(withdraw, R.id.edit_integral_exchange_exchange_num, "19");
        click(withdraw, R.id.bt_withdraw_ok);
        toast("不能低于20！");
        type(withdraw, R.id.edit_integral_exchange_exchange_num, "20");
        click(withdraw, R.id.bt_withdraw_ok);
        toast("请选择银行卡");
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        // more than the worker has
        Intent intent = new Intent(withdraw, WithdrawSubmitActivity.class).putExtra("sum", "351").putExtra("bank_id", "1");
        WithdrawSubmitActivity submit = open(WithdrawSubmitActivity.class, intent);
        type(submit, R.id.et_withdraw_password, "123456");
        click(submit, R.id.bt_withdraw_submit);
        toast("余额不足");
        // The server refuses the withdrawal and the balance is unchanged.
        assertEquals("350.00", row("users", "uid", "1001").get("money").getAsString());
    }

    @Test
    public void lateAndEarlyByTheShift() {
        // Plants today's punch in the server before the screen loads it: in at 09:01 and out at
        // 17:59, one minute past 09:00 and one minute before 18:00.
        JsonObject today = new JsonObject();
        String date = LocalDate.now().toString();
        today.addProperty("id", "9");
        today.addProperty("uid", "1001");
        today.addProperty("date", date);
        today.addProperty("start_time", date + " 09:01:00");
        today.addProperty("start_location_name", "文三路90号");
        today.addProperty("closing_time", date + " 17:59:00");
        today.addProperty("closing_location_name", "文三路90号");
        server.table("punches").add(today);

        AttendanceCardingActivity punch = open(AttendanceCardingActivity.class, new Intent());
        await(() -> text(punch, R.id.tv_go_type).length() > 0);
        assertEquals("迟到", text(punch, R.id.tv_go_type));
        assertEquals("早退", text(punch, R.id.tv_return_type));
        // The description is the prefix, HH:mm, a newline and the stored location name.
        assertEquals("打卡时间09:01\n文三路90号", text(punch, R.id.tv_punch_desc_go));

        // Leaving right at the end of the shift is on time.
        today.addProperty("closing_time", date + " 18:00:30");
        // The table holds today itself, so the change above reaches this second screen's reply;
        // 18:00:30 reads as on time.
        AttendanceCardingActivity again = open(AttendanceCardingActivity.class, new Intent());
        await(() -> text(again, R.id.tv_return_type).length() > 0);
        assertEquals("正常", text(again, R.id.tv_return_type));
        // Closing the screens stops their clocks.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Clearing the list keeps tearDown from destroying these controllers again.
        opened.clear();
        // Scans every thread in the JVM for a live one whose class name ends in $TimeThread.
        await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.isAlive() && thread.getClass().getName().endsWith("$TimeThread")));
    }

    @Test
    public void aMissingCardFieldOrPhotoIsRefused() {
        // The screen is opened directly with name, ID number and card number filled, but with no
        // bank chosen.
        CardAddActivity add = open(CardAddActivity.class, new Intent());
        type(add, R.id.et_card_add_name, "张明");
        type(add, R.id.et_card_add_id_card, "330106198805120031");
        type(add, R.id.et_card_add_bank_number, "6217000010001234567");
        click(add, R.id.bt_card_add_ok);
        // The missing bank triggers the first refusal.
        toast("请完善信息");

        pickBank(add, 0);
        click(add, R.id.bt_card_add_ok);
        // With a bank chosen but no photo, a different toast follows and the screen stays open.
        toast("请上传银行卡正面");
        assertFalse(add.isFinishing());
        int cards = 0;
        // The table is counted by iterating its elements. Only the card the account started with
        // may remain.
        for (JsonElement ignored : server.table("cards")) {
            cards++;
        }
        assertEquals(1, cards);
    }
}
