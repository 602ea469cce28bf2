/*
 * Stand-in for the update-app library's dialog listener (not served by any registry reachable
 * here): told when the worker cancels the update dialog.
 */
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
