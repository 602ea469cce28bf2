/*
 * Stand-in for the jzxiang pickerview's OnDateSetListener (not served by any registry reachable
 * here).
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    /** The picked time in milliseconds (the first day of the picked month, at midnight). */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
