/*
 * Draws a month calendar from a CalendarManager: a header with previous and next buttons around
 * the month title, a fixed Sunday-first weekday row, then one row per week of the active month.
 * init, setArrayData, showChinaDay, a successful month flip and a successful day tap all rebuild
 * every week row through populate(). populate does nothing until init has supplied a manager. The
 * manager owns the selected day and the date bounds; this view only reads them and asks the
 * manager to move or select.
 */
package com.valravex.mcs.view.celendar;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravex.mcs.R;
import com.valravex.mcs.view.celendar.manager.CalendarManager;

import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * 月历：标题和翻月按钮、星期行、当月的日期格。日期格上有给定的标记（"休"/"班"，有 list 的加一个点），
 * 打开农历时在日期下写农历日（初一写月名）。点一天就选中它并通知 OnDateSelect。日期格的 tag 是它的 LocalDate。
 */
public class CollapseCalendarView extends LinearLayout {

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] CHINA_MONTH = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] CHINA_TEN = {"初", "十", "廿", "三"};
    private static final String[] CHINA_NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private CalendarManager mManager;
    private OnDateSelect mListener;
    /**
     * Never null, because setArrayData replaces null with an empty object, so dayCell can look up
     * marks without a check.
     */
    private JSONObject mArrayData = new JSONObject();
    private boolean mShowChinaDay;

    private final TextView mTitle;
    private final TextView mPrev;
    private final TextView mNext;
    private final LinearLayout mWeeks;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mPrev = cell(context, "<", 18);
        mPrev.setId(R.id.calendar_prev);
        mTitle = cell(context, "", 16);
        mTitle.setId(R.id.calendar_title);
        mNext = cell(context, ">", 18);
        mNext.setId(R.id.calendar_next);
        header.addView(mPrev, new LayoutParams(dp(48), dp(44)));
        header.addView(mTitle, new LayoutParams(0, dp(44), 1));
        header.addView(mNext, new LayoutParams(dp(48), dp(44)));
        addView(header);
        mPrev.setOnClickListener(v -> {
            // prev() returns false when the earlier month is out of range, so the grid is rebuilt
            // only when the month actually changes.
            if (mManager != null && mManager.prev()) {
                populate();
            }
        });
        mNext.setOnClickListener(v -> {
            if (mManager != null && mManager.next()) {
                populate();
            }
        });

        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK) {
            TextView day = cell(context, name, 13);
            day.setTextColor(getResources().getColor(R.color.text_hint));
            week.addView(day, new LayoutParams(0, dp(32), 1));
        }
        addView(week);

        mWeeks = new LinearLayout(context);
        mWeeks.setOrientation(VERTICAL);
        addView(mWeeks);
    }

    public void init(CalendarManager manager) {
        mManager = manager;
        populate();
    }

    public void setDateSelectListener(OnDateSelect listener) {
        mListener = listener;
    }

    /** 日期 "yyyy-MM-dd" 对应 {"type": "休" 或 "班", "list": [...]} */
    public void setArrayData(JSONObject arrayData) {
        mArrayData = arrayData == null ? new JSONObject() : arrayData;
        populate();
    }

    public void showChinaDay(boolean show) {
        mShowChinaDay = show;
        populate();
    }

    private void populate() {
        if (mManager == null) {
            return;
        }
        LocalDate month = mManager.getActiveMonth();
        mTitle.setText(mManager.getHeaderText());
        mPrev.setEnabled(mManager.hasPrev());
        mNext.setEnabled(mManager.hasNext());
        mWeeks.removeAllViews();
        // 每行从星期日开始；joda 的星期一到星期日是 1 到 7
        LocalDate day = month.minusDays(month.getDayOfWeek() % 7);
        // The cursor starts on the Sunday on or before the 1st: a 1st on Wednesday (3) starts 3
        // days earlier, a 1st on Sunday (7 % 7 = 0) starts on the 1st itself. Rows continue while
        // the cursor is before or inside the month, so the last row is the one holding the month's
        // last day.
        while (day.getMonthOfYear() == month.getMonthOfYear() || day.isBefore(month)) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                // Days of neighbouring months get an empty View to keep the seven columns aligned;
                // the row height rises from 44dp to 56dp when lunar text is shown.
                View cell = day.getMonthOfYear() == month.getMonthOfYear() ? dayCell(day) : new View(getContext());
                row.addView(cell, new LayoutParams(0, dp(mShowChinaDay ? 56 : 44), 1));
            }
            mWeeks.addView(row);
        }
    }

    private View dayCell(final LocalDate date) {
        Context context = getContext();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setTag(date);
        // The highlight comes from the manager's selection on each rebuild, which is why a tap has
        // to call populate to move it.
        if (date.equals(mManager.getSelectedDay())) {
            cell.setBackgroundColor(getResources().getColor(R.color.wallet_selected_day));
        }

        TextView number = cell(context, String.valueOf(date.getDayOfMonth()), 15);
        number.setTextColor(getResources().getColor(date.equals(LocalDate.now()) ? R.color.title_bar : R.color.text_main));
        cell.addView(number);
        if (mShowChinaDay) {
            TextView china = cell(context, chinaDay(date), 10);
            china.setTextColor(getResources().getColor(R.color.text_hint));
            cell.addView(china);
        }
        // LocalDate.toString() gives ISO yyyy-MM-dd, matching the key format setArrayData expects.
        JSONObject mark = mArrayData.optJSONObject(date.toString());
        if (mark != null) {
            String type = mark.optString("type");
            // The dot appears whenever the mark has a list key, whatever the list holds; any type
            // other than 休 gets the wallet_late colour.
            TextView sign = cell(context, type + (mark.has("list") ? "•" : ""), 10);
            sign.setTextColor(getResources().getColor("休".equals(type) ? R.color.wallet_rest : R.color.wallet_late));
            cell.addView(sign);
        }

        cell.setOnClickListener(v -> {
            // selectDay refuses dates outside the manager's range, so such days are drawn but
            // tapping them neither highlights them nor notifies the listener.
            if (mManager.selectDay(date)) {
                populate();
                if (mListener != null) {
                    mListener.onDateSelected(date);
                }
            }
        });
        return cell;
    }

    /** 农历日名，例如 "初二"、"廿一"；初一写月名，例如 "正月"、"闰四月" */
    static String chinaDay(LocalDate date) {
        ChineseCalendar calendar = new ChineseCalendar(date.toDate());
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        if (day == 1) {
            boolean leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + CHINA_MONTH[calendar.get(ChineseCalendar.MONTH)] + "月";
        }
        // 10, 20 and 30 are handled separately because for them day % 10 - 1 would be -1.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // The tens digit picks the prefix and the units digit the number: day 21 gives 廿一, day 15
        // gives 十五, day 2 gives 初二.
        return CHINA_TEN[day / 10] + CHINA_NUMBER[day % 10 - 1];
    }

    private TextView cell(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(getResources().getColor(R.color.text_main));
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 44dp at density 1.33 is 58.52, which becomes 59px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
