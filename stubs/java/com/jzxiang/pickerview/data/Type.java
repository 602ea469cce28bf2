/*
 * Stand-in for the jzxiang pickerview's Type (not served by any registry reachable here): which
 * fields the time picker shows.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year and month. */
    YEAR_MONTH
}
