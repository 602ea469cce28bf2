package com.valravex.mcs.mvp;

import static com.valravex.mcs.TestServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.TestServers;
import com.valravex.mcs.ui.activity.material.ApplyForMaterialActivity;
import com.valravex.mcs.ui.activity.material.InventoryActivity;
import com.valravex.mcs.ui.activity.material.MaterialDetailedActivity;
import com.valravex.mcs.ui.activity.material.ThroughputActivity;
import com.valravex.mcs.ui.fragment.material.MaterialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/**
 * The material tab and its four screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest {

    /**
     * The same reseeded backend that TestServers hands out, kept so tests can edit or inspect its
     * tables directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServers.backend();
        // Every screen here sends the stored session, so each test logs in after the reseed.
        AccountsTest.login("13800000000", "123456");
    }

    /** ButterKnife's click debouncing is re-armed by a posted task: let it run before the next test. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachCardFlipsAndThenOpensItsScreen() {
        // A bare FragmentActivity hosts the fragment, so the activities the cards start can be
        // read from its shadow.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MaterialFragment()).commitNow();
        int[] fronts = {R.id.imgFrontCard, R.id.imgFrontCard_two, R.id.imgFrontCard_theree, R.id.imgFrontCard_four};
        int[] backs = {R.id.imgBackCard, R.id.imgBackCard_two, R.id.imgBackCard_theree, R.id.imgBackCard_four};
        Class<?>[] screens = {InventoryActivity.class, ApplyForMaterialActivity.class, ThroughputActivity.class,
                MaterialDetailedActivity.class};
        for (int i = 0; i < 4; i++) {
            // The first click only starts the flip, so no screen has opened yet.
            host.findViewById(fronts[i]).performClick();
            assertNull(shadowOf(host).getNextStartedActivity());
            // Advancing the clock 1.1 s lets the flip run out, after which the back card must be
            // visible and the card's screen started.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, host.findViewById(backs[i]).getVisibility());
            // getNextStartedActivity consumes the intent it returns, so each loop pass sees only
            // its own card's start.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void stockShowsTheWorkersRowsAndPullingReloads() {
        // Stock item 12 is the second row, and removing its img before the screen loads leaves
        // that row without a picture.
        server.find("material_stock", "id", "12").remove("img");
        InventoryActivity screen = Robolectric.setupActivity(InventoryActivity.class);
        ListView list = screen.findViewById(R.id.lv_inventory);
        // The seeded stock has three rows for this worker.
        await(() -> list.getCount() == 3);
        assertEquals("洗车液", text(row(list, 0), R.id.tv_inventory_name));
        assertEquals("库存6件", text(row(list, 0), R.id.tv_inventory_number));
        ImageView picture = row(list, 0).findViewById(R.id.iv_inventory_icon);
        // Picasso hands its pictures over after a short batching delay on the test clock.
        await(() -> {
            // Each pass advances the looper 50 ms so Picasso's batched delivery can run, then
            // checks for a drawable.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return picture.getDrawable() != null;
        });
        // A row without a picture, bound into that row's view, shows none.
        list.getAdapter().getView(1, row(list, 0), list);
        // Row 0's view had just received a picture, so a null drawable shows the binding clears
        // it.
        assertNull(picture.getDrawable());

        // Changing the stored count after the first load makes the refresh observable: row 1 can
        // only read 库存9件 if the list was fetched again.
        server.find("material_stock", "id", "12").addProperty("number", 9);
        pull(screen.findViewById(R.id.refreshLayout));
        // Checked right after the gesture, before waiting for the new data.
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        await(() -> "库存9件".equals(text(row(list, 1), R.id.tv_inventory_number)));
    }

    @Test
    public void anApplicationIsRecordedWithItsTotalAndItsSerialKept() {
        ApplyForMaterialActivity screen = Robolectric.setupActivity(ApplyForMaterialActivity.class);
        // Lets the posted work that shows the notice dialog fragment run.
        ShadowLooper.idleMainLooper();
        // The notice is the dialog fragment tagged circleDialog.
        Dialog notice = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("circleDialog")).getDialog();
        assertTrue(find(notice.getWindow().getDecorView(), "要选择默认地址才可以购买哦~") != null);
        find(notice.getWindow().getDecorView(), "已阅读").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!notice.isShowing());

        ListView list = screen.findViewById(R.id.lv_apply_for);
        // The seeded catalogue has four materials.
        await(() -> list.getCount() == 4);
        // Applying before any count is set lists the zero counts, and the server's refusal is shown.
        screen.findViewById(R.id.bt_apply_for_ok).performClick();
        View empty = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Names appear in list order, each written as "name":count with nothing between entries.
        assertTrue(find(empty, "\"洗车液\":0\"玻璃水\":0\"超细纤维毛巾\":0\"轮胎光亮剂\":0") != null);
        find(empty, "确定").performClick();
        await(() -> "请选择要申请的物料".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the remaining posted work finish before the rows are touched.
        ShadowLooper.idleMainLooper();
        // Two taps on row 0 and one on row 1.
        step(list, 0, "+", "+");
        step(list, 1, "+");
        // The reason is picked after the counts, and still goes with the application.
        row(list, 0).findViewById(R.id.tv_cause).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, "工具损坏").performClick();
        find(picker, "确定").performClick();
        // Waits out the same 300 ms delay so the reason appears and the total is recomputed.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("工具损坏", text(row(list, 0), R.id.tv_cause));
        // 62.5 is 2 × 25.00 + 1 × 12.50, the unit prices recorded in the stored items below.
        assertEquals("62.5", ((TextView) screen.findViewById(R.id.tv_order_all_price)).getText().toString());
        // A row view bound afresh, or bound again to another item, shows that item's count and reason.
        View spare = list.getAdapter().getView(0, null, list);
        // Row 0 was tapped twice, so the freshly bound stepper must read 2.
        assertTrue(find(spare.findViewById(R.id.btn_cicle_view), "2") != null);
        assertEquals("工具损坏", text(spare, R.id.tv_cause));
        list.getAdapter().getView(3, spare, list);
        // Item 3 was never stepped and has no reason, so the reused view must read 0 with an empty
        // reason.
        assertTrue(find(spare.findViewById(R.id.btn_cicle_view), "0") != null);
        assertEquals("", text(spare, R.id.tv_cause));

        screen.findViewById(R.id.bt_apply_for_ok).performClick();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // This time the prompt lists the real counts, zero rows included.
        assertTrue(find(prompt, "\"洗车液\":2\"玻璃水\":1\"超细纤维毛巾\":0\"轮胎光亮剂\":0") != null);
        find(prompt, "确定").performClick();
        JsonArray applications = server.table("material_applications");
        // Two applications are seeded, so the new one is the third. The wait also covers the wsn
        // serial being stored in preferences.
        await(() -> applications.size() == 3 && !PreferencesManager.getString("wsn").isEmpty());
        JsonObject application = applications.get(2).getAsJsonObject();
        assertEquals(application.get("wsn").getAsString(), PreferencesManager.getString("wsn"));
        // The stored price has two decimals, 62.50 for the 62.5 shown.
        assertEquals("62.50", application.get("price").getAsString());
        // Only rows with a count above zero go into items, and a row with no picked reason sends
        // remarks as null.
        assertEquals(new JsonParser().parse("[{\"id\":\"11\",\"name\":\"洗车液\",\"number\":2,\"price\":\"25.00\",\"remarks\":\"工具损坏\"},"
                + "{\"id\":\"12\",\"name\":\"玻璃水\",\"number\":1,\"price\":\"12.50\",\"remarks\":null}]"), application.get("items"));
        // No WeChat app here: the SDK refuses the pay request, and the application stays unpaid.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Once the dialog has closed, no screen has been started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("待支付", application.get("status").getAsString());
    }

    @Test
    public void theTotalFollowsTheCountsUpAndDownAndNeverBelowZero() {
        ApplyForMaterialActivity screen = Robolectric.setupActivity(ApplyForMaterialActivity.class);
        ListView list = screen.findViewById(R.id.lv_apply_for);
        await(() -> list.getCount() == 4);
        // Row 2 goes up three and down one, ending at 2.
        step(list, 2, "+", "+", "+", "−");
        step(list, 1, "+");
        // A minus tap on a count of zero leaves it at zero.
        step(list, 0, "−");
        assertEquals("0", ((TextView) find(row(list, 0), "0")).getText().toString());
        // 30.1 is 2 of row 2 plus 1 of row 1 at 12.50, which puts row 2 at 8.80 each. Dropping row
        // 1 back to zero then leaves 2 × 8.80 = 17.6.
        assertEquals("30.1", ((TextView) screen.findViewById(R.id.tv_order_all_price)).getText().toString());
        step(list, 1, "−");
        assertEquals("17.6", ((TextView) screen.findViewById(R.id.tv_order_all_price)).getText().toString());
    }

    @Test
    public void usageShowsEveryMonthUntilAMonthIsPicked() {
        ThroughputActivity screen = Robolectric.setupActivity(ThroughputActivity.class);
        ListView list = screen.findViewById(R.id.lv_record);
        // With no month picked, the screen lists all four usage records.
        await(() -> list.getCount() == 4);
        assertEquals("超细纤维毛巾", text(row(list, 1), R.id.tv_throughput_name));
        assertEquals("使用4件", text(row(list, 1), R.id.tv_throughput_number));

        // Picking May 2024 shows the short form 24-05 in the header and refetches, leaving that
        // month's two records.
        pickMonth(screen, 2024, 5);
        assertEquals("24-05", text(screen.getWindow().getDecorView(), R.id.tv_throughput_time));
        await(() -> list.getCount() == 2);
        assertEquals("2024-05-03 11:00:00", text(row(list, 0), R.id.tv_throughput_date));
    }

    @Test
    public void thePickedMonthIsSentAgainWhenPullingToRefresh() {
        ThroughputActivity screen = Robolectric.setupActivity(ThroughputActivity.class);
        ListView list = screen.findViewById(R.id.lv_record);
        await(() -> list.getCount() == 4);
        pickMonth(screen, 2024, 4);
        await(() -> list.getCount() == 2);

        // Adds one copy inside April and one in June, so a refresh that resends April gets 3 rows,
        // while an unfiltered one would get 6.
        for (String time : new String[]{"2024-04-28 10:00:00", "2024-06-01 10:00:00"}) {
            // deepCopy keeps the time change off record 51 itself.
            JsonObject usage = server.find("material_usage", "id", "51").deepCopy();
            usage.addProperty("time", time);
            server.table("material_usage").add(usage);
        }
        pull(screen.findViewById(R.id.refreshLayout));
        await(() -> list.getCount() == 3);
    }

    @Test
    public void cancellingAnEntryRemovesItFromTheList() {
        MaterialDetailedActivity screen = Robolectric.setupActivity(MaterialDetailedActivity.class);
        ListView list = screen.findViewById(R.id.lv_detailed);
        // Two applications are listed for this worker, and row 0 is application 32.
        await(() -> list.getCount() == 2);
        assertEquals("WL20240520140000032", text(row(list, 0), R.id.tv_detailed_sn));
        assertEquals("超细纤维毛巾×5", text(row(list, 0), R.id.tv_detailed_desc));

        // Cancelling row 0 must drop it from the list, show 取消成功 and mark application 32 as 已取消 on
        // the server, leaving the other entry at row 0.
        row(list, 0).findViewById(R.id.tv_detailed_clean).performClick();
        await(() -> list.getCount() == 1);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("WL20240508103000031", text(row(list, 0), R.id.tv_detailed_sn));
        assertEquals("已取消", server.find("material_applications", "id", "32").get("status").getAsString());
    }

    /** Taps the stepper buttons of a row, then lets the screen's 300 ms recount run. */
    private static void step(ListView list, int position, String... buttons) {
        for (String button : buttons) {
            // The row is looked up again before each tap, which also advances the looper 20 ms
            // between taps.
            find(row(list, position).findViewById(R.id.btn_cicle_view), button).performClick();
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static void pickMonth(ThroughputActivity screen, int year, int month) {
        screen.findViewById(R.id.tv_throughput_time).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog fragment is tagged YEAR_MONTH. Its first NumberPicker in view order is taken
        // as the year and the second as the month.
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("YEAR_MONTH"))
                .getDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog, NumberPicker.class, wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        // Confirming applies the picked month and starts the filtered request.
        find(dialog, "确定").performClick();
    }

    /** A pull-down gesture on the refresh layout, far enough to refresh. */
    private static void pull(View layout) {
        // All events share one down time, and each step is 20 ms later than the last.
        long t = SystemClock.uptimeMillis();
        // The touch moves down 400 px in all: DOWN at 20, three MOVEs, then UP at 420.
        int[] ys = {20, 80, 200, 320, 420};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events go straight to the layout's dispatchTouchEvent, so its own touch handling
            // decides whether the distance triggers a refresh.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
        }
    }

    private static View row(ListView list, int position) {
        // Advancing 20 ms lets pending layout run, and the adapter position is then mapped to a
        // child index. Only a visible row can be returned; any other gives null.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View find(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            // Matches the whole text exactly and returns the first view in depth-first order, or
            // null if none matches.
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    private static <T extends View> void collect(View root, Class<T> type, List<T> into) {
        // Visits a parent before its children, depth first, so the list follows the order of the
        // view tree.
        if (type.isInstance(root)) {
            into.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, into);
            }
        }
    }
}
