/*
 * Stand-in for SmartRefreshLayout's spinner styles (not served by any registry reachable here).
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The footer grows with the pull. */
    Scale
}
