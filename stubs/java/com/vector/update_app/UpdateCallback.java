/*
 * Stand-in for the update-app library's UpdateCallback (not served by any registry reachable
 * here): the app reads the server's answer and is told whether there is a new version.
 */
package com.vector.update_app;

public abstract class UpdateCallback {

    /** Reads the server's answer. */
    protected abstract UpdateAppBean parseJson(String json);

    /** There is a new version: the app decides how to show it. */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** Before the request. */
    public void onBefore() {
    }

    /** After the request, whatever its outcome. */
    public void onAfter() {
    }

    /** No new version, or the request failed. */
    public void noNewApp(String error) {
    }
}
