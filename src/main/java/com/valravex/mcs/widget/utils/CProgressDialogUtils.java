/*
 * Keeps one loading dialog per Activity in a weak map, creating it on the first show and reusing
 * it until cancel removes it.
 */
package com.valravex.mcs.widget.utils;

import android.app.Activity;
import android.app.Dialog;

import com.valravex.mcs.view.dialog.LoadingDialog;

import java.util.WeakHashMap;

/**
 * 网络请求时的加载框，每个页面一个
 */
public class CProgressDialogUtils {

    /**
     * Weak keys let the entry of a collected Activity drop out even if cancel was never called.
     */
    private static final WeakHashMap<Activity, Dialog> DIALOGS = new WeakHashMap<>();

    public static void showProgressDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = DIALOGS.get(activity);
        if (dialog == null) {
            dialog = LoadingDialog.createLoadingDialog(activity, "加载中...");
            DIALOGS.put(activity, dialog);
        }
        dialog.show();
    }

    public static void cancelProgressDialog(Activity activity) {
        // The dialog is removed rather than just read, so the next show builds a fresh one.
        Dialog dialog = DIALOGS.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
