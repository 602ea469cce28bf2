/*
 * Drives the notice screens under Robolectric and checks their lists, tabs, buttons and the
 * screens they start. The screens covered are the notice list in a NoticeFragment hosted by a bare
 * FragmentActivity, a group's NoticeFindActivity with one tab and FindFragment page per category,
 * and a notice's HtmlActivity. Before each test, setUp starts the backend the screens load from.
 * The helpers open a group by id and wait for its tabs. They find the page the pager now shows by
 * its fragment tag and wait for that page's rows. They also read row text, the resource an icon
 * was made from, and the text of the latest popup. The tests assert on that content, on the
 * intents the screens start, and on screens finishing after back is tapped.
 */
package com.valravex.mcs.ui;

import static com.valravex.mcs.TestServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.valravex.mcs.R;
import com.valravex.mcs.TestServers;
import com.valravex.mcs.ui.activity.HtmlActivity;
import com.valravex.mcs.ui.activity.notice.NoticeFindActivity;
import com.valravex.mcs.ui.fragment.notice.FindFragment;
import com.valravex.mcs.ui.fragment.notice.NoticeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The notice tab, a group's categories, a category's feed and a notice's page, through the screens
 * against the stand-in backend (stubs/data/notices.json).
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before any screen is built, because every screen in these tests requests its data
        // when it is created.
        TestServers.backend();
    }

    private static NoticeFindActivity openGroup(String id) {
        // The "id" extra picks the group; the tests use "1" and "2", and each gets its own title
        // and categories.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeFindActivity.class).putExtra("id", id);
        NoticeFindActivity activity = Robolectric.buildActivity(NoticeFindActivity.class, intent).setup().get();
        // The tabs appear only after the group's categories have arrived, which happens off the
        // test thread, so this polls until at least one tab exists.
        await(() -> tabsOf(activity).getTabCount() > 0);
        return activity;
    }

    private static TabLayout tabsOf(NoticeFindActivity activity) {
        return activity.findViewById(R.id.tablayout);
    }

    private static TextView titleOf(NoticeFindActivity activity) {
        return activity.findViewById(R.id.ui_title);
    }

    /** The list of the category page now shown, once its rows have come. */
    private static ListView shownFeed(NoticeFindActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The tag follows the "android:switcher:<pager id>:<position>" form that the support
        // library's FragmentPagerAdapter gives its pages, so when the current item is 1 this finds
        // the second category's fragment.
        String tag = "android:switcher:" + R.id.viewpager + ":" + pager.getCurrentItem();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
        ListView list = page.getView().findViewById(R.id.lv_find);
        // getChildCount counts only rows that are laid out, so it stays 0 until the feed's data
        // has arrived and been bound.
        await(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Taps the title bar's back. ButterKnife's debouncing keeps clicks off until its re-enable
     * message has run on the main looper, so that runs here too.
     */
    private static Activity pressBack(Activity activity) {
        activity.findViewById(R.id.ui_back).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the same activity so a caller can check isFinishing in one expression.
        return activity;
    }

    private static String rowText(ListView list, int row, int id) {
        // The row index is a position among the list's laid-out children, which matches the
        // adapter position only while the list is scrolled to the top, as it is in these tests.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int iconOf(View row, int id) {
        // The shadow records the resource id the drawable was created from, so this can be
        // compared directly with an R.mipmap id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String popupText() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Expects the popup's content to be a ViewGroup whose first child is a TextView holding
        // the message.
        return ((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString();
    }

    @Test
    public void theNoticeTabListsTheGroupsAndARowOpensThatGroup() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when findViewById runs on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NoticeFragment()).commitNow();
        ListView list = host.findViewById(R.id.lv_notice);
        // Waits for exactly two rows, one for each notice group the backend returns.
        await(() -> list.getChildCount() == 2);
        assertEquals("美车师公告", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("用户公告", ((TextView) list.getChildAt(1)).getText().toString());

        // Clicking position 1, the second group, must start NoticeFindActivity with id "2"; the
        // started intent is read back from the host's queue.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NoticeFindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void aGroupHasATabPerCategoryEachAFindFragment() {
        NoticeFindActivity activity = openGroup("1");
        assertEquals("美车师公告", titleOf(activity).getText().toString());
        TabLayout tabs = tabsOf(activity);
        assertEquals(2, tabs.getTabCount());
        assertEquals("平台通知", tabs.getTabAt(0).getText().toString());
        assertEquals("服务规范", tabs.getTabAt(1).getText().toString());
        // The first fragment the manager holds is the first category's page.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof FindFragment);

        assertTrue(pressBack(activity).isFinishing());
    }

    @Test
    public void aFeedShowsItsNoticesAndItsButtonsAnswer() {
        NoticeFindActivity activity = openGroup("1");
        ListView list = shownFeed(activity);
        assertEquals(2, list.getCount());
        assertEquals("春节期间接单安排", rowText(list, 0, R.id.discover_list_title));
        assertEquals("12", rowText(list, 0, R.id.tv_discover_list_love));
        assertEquals("30", rowText(list, 0, R.id.tv_discover_list_collect));
        assertEquals("4", rowText(list, 0, R.id.tv_discover_list_comment));

        View row = list.getChildAt(0);
        ImageView pic = row.findViewById(R.id.iv_discover_list_poto);
        // Glide loads the picture asynchronously, so the drawable is still null right after the
        // row is bound.
        await(() -> pic.getDrawable() != null);
        assertTrue(pic.getDrawable() instanceof GlideBitmapDrawable);
        // The love button toggles: the first click shows the true icon and one popup text, and the
        // second click restores the false icon and shows the other text.
        row.findViewById(R.id.discover_list_love).performClick();
        assertEquals(R.mipmap.icon_discover_love_true, iconOf(row, R.id.discover_list_love));
        assertEquals("成功收藏", popupText());
        row.findViewById(R.id.discover_list_love).performClick();
        assertEquals(R.mipmap.icon_discover_love_false, iconOf(row, R.id.discover_list_love));
        assertEquals("取消收藏", popupText());
        // One click on collect switches it to its true icon and pops "+1".
        row.findViewById(R.id.discover_list_collect).performClick();
        assertEquals(R.mipmap.icon_discover_collect_true, iconOf(row, R.id.discover_list_collect));
        assertEquals("+1", popupText());
        row.findViewById(R.id.discover_list_comment).performClick();
        // The comment button changes no icon and only shows a toast.
        assertEquals("这几个按钮暂时摸的接口", ShadowToast.getTextOfLatestToast());
        // Each row keeps its own state: the second row starts unloved and uncollected.
        row.findViewById(R.id.discover_list_love).performClick();
        // The first row is loved again at this point; the second row's first click still turns its
        // own icon to true, which it would not do if both rows shared one state.
        View second = list.getChildAt(1);
        second.findViewById(R.id.discover_list_love).performClick();
        assertEquals(R.mipmap.icon_discover_love_true, iconOf(second, R.id.discover_list_love));
        assertEquals("成功收藏", popupText());
        second.findViewById(R.id.discover_list_collect).performClick();
        assertEquals(R.mipmap.icon_discover_collect_true, iconOf(second, R.id.discover_list_collect));
        assertEquals("+1", popupText());

        // Tapping the row body opens the notice page, passing that row's notice id, which is "101"
        // for the first row.
        row.findViewById(R.id.ll_discover_list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void aNoticesPageShowsTheHtmlTheBackendHoldsForIt() {
        // Notice "103" is the one whose stored HTML contains the heading checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class).putExtra("id", "103");
        HtmlActivity activity = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The page loads its HTML with loadDataWithBaseURL after the request answers, so this
        // waits until the shadow has recorded that call.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("公告详情", ((TextView) activity.findViewById(R.id.ui_title)).getText().toString());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("洗车服务标准流程"));

        assertTrue(pressBack(activity).isFinishing());
    }

    @Test
    public void anyGroupButOneIsTitledUserNotices() {
        // Group "2" takes the other title, and its first category differs from group "1"'s.
        NoticeFindActivity activity = openGroup("2");
        assertEquals("用户公告", titleOf(activity).getText().toString());
        assertEquals("优惠活动", tabsOf(activity).getTabAt(0).getText().toString());
    }

    @Test
    public void eachCategoryPageGetsItsOwnRows() {
        NoticeFindActivity activity = openGroup("1");
        // Selecting the tab moves the pager, so shownFeed below resolves the second page through
        // the current item.
        tabsOf(activity).getTabAt(1).select();
        ListView list = shownFeed(activity);
        assertEquals(2, list.getCount());
        assertEquals("洗车服务标准流程", rowText(list, 0, R.id.discover_list_title));
        assertEquals("物料领用规范", rowText(list, 1, R.id.discover_list_title));
    }
}
