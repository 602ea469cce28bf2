/*
 * Holds a calendar's selected day and displayed month, and limits both to the inclusive range
 * minDate..maxDate. selectDay, prev and next return whether they changed anything. Only a month
 * change notifies the listener, passing the new header text and the current selection.
 */
package com.valravex.mcs.view.celendar.manager;

import org.joda.time.LocalDate;

/**
 * 日历的状态：选中的日期、正在显示的月份，以及可以翻到的最早和最晚日期
 */
public class CalendarManager {

    public enum State {
        MONTH
    }

    public interface OnMonthChangeListener {
        void monthChange(String dateInfo, LocalDate selectDate);
    }

    private final State mState;
    private final LocalDate mMinDate;
    private final LocalDate mMaxDate;
    private LocalDate mSelected;
    /**
     * Always the 1st of a month: the constructor sets day 1, and month steps keep it.
     */
    private LocalDate mActiveMonth;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        mState = state;
        mMinDate = minDate;
        mMaxDate = maxDate;
        mSelected = selected;
        mActiveMonth = selected.withDayOfMonth(1);
    }

    public void setMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public State getState() {
        return mState;
    }

    public LocalDate getSelectedDay() {
        return mSelected;
    }

    /** 正在显示的月份的 1 号 */
    public LocalDate getActiveMonth() {
        return mActiveMonth;
    }

    /** 标题文字，例如 "2024年2月" */
    public String getHeaderText() {
        return mActiveMonth.getYear() + "年" + mActiveMonth.getMonthOfYear() + "月";
    }

    public boolean isInRange(LocalDate date) {
        return !date.isBefore(mMinDate) && !date.isAfter(mMaxDate);
    }

    /** 选中一天；不在范围内的日期不选 */
    public boolean selectDay(LocalDate date) {
        if (!isInRange(date)) {
            return false;
        }
        mSelected = date;
        return true;
    }

    public boolean hasPrev() {
        // The previous month may be shown if its last day is not before minDate, e.g. with min
        // 2024-03-15 and April shown, March 31 qualifies.
        return !mActiveMonth.minusDays(1).isBefore(mMinDate);
    }

    public boolean hasNext() {
        // Next is allowed while the next month's 1st is not after maxDate, e.g. with max
        // 2024-05-10 and April shown, 2024-05-01 qualifies.
        return !mActiveMonth.plusMonths(1).isAfter(mMaxDate);
    }

    public boolean prev() {
        return hasPrev() && changeMonth(mActiveMonth.minusMonths(1));
    }

    public boolean next() {
        return hasNext() && changeMonth(mActiveMonth.plusMonths(1));
    }

    /**
     * Always returns true; callers reach it only after hasPrev or hasNext has passed.
     */
    private boolean changeMonth(LocalDate month) {
        mActiveMonth = month;
        if (mMonthChangeListener != null) {
            mMonthChangeListener.monthChange(getHeaderText(), mSelected);
        }
        return true;
    }
}
