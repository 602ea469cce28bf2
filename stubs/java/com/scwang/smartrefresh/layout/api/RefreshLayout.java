/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry reachable
 * here): the refresh layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Closes the header after the delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Closes the footer after the delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
