/*
 * Stand-in for HiPermission (me.weyye.hipermission, not served by any registry reachable here):
 * the permissions not yet granted are listed in a dialog (icon and name each); 开启 asks Android
 * for them and reports each one granted or denied, then onFinish when all are granted and onClose
 * otherwise; 取消 is onClose. With nothing missing, onFinish at once.
 */
package me.weyye.hipermission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {

    private final Context mContext;
    private List<PermissionItem> mItems = new ArrayList<>();
    private int mAnimStyle;
    private int mStyle;

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        mItems = items;
        return this;
    }

    public HiPermission animStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    public HiPermission style(int style) {
        mStyle = style;
        return this;
    }

    public void checkMutiPermission(final PermissionCallback callback) {
        final List<PermissionItem> missing = new ArrayList<>();
        for (PermissionItem item : mItems) {
            if (ContextCompat.checkSelfPermission(mContext, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        Context themed = mStyle != 0 ? new ContextThemeWrapper(mContext, mStyle) : mContext;
        final Dialog dialog = new Dialog(themed);
        LinearLayout root = new LinearLayout(themed);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(40, 40, 40, 40);
        TextView title = new TextView(themed);
        title.setText("为了正常使用，需要以下权限");
        title.setTextColor(Color.BLACK);
        root.addView(title);
        for (PermissionItem item : missing) {
            TextView row = new TextView(themed);
            row.setText(item.permissionName);
            row.setTextColor(Color.DKGRAY);
            row.setCompoundDrawablesWithIntrinsicBounds(item.permissionIconRes, 0, 0, 0);
            row.setCompoundDrawablePadding(20);
            row.setGravity(Gravity.CENTER_VERTICAL);
            root.addView(row);
        }
        TextView open = new TextView(themed);
        open.setText("开启");
        open.setGravity(Gravity.CENTER);
        open.setTextColor(Color.WHITE);
        open.setBackgroundColor(Color.parseColor("#2F7DE1"));
        open.setPadding(0, 24, 0, 24);
        open.setOnClickListener(v -> {
            dialog.dismiss();
            request(missing, callback);
        });
        root.addView(open);
        TextView cancel = new TextView(themed);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 24, 0, 24);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onClose();
        });
        root.addView(cancel);
        dialog.setContentView(root);
        if (mAnimStyle != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(mAnimStyle);
        }
        dialog.show();
    }

    private void request(List<PermissionItem> missing, PermissionCallback callback) {
        if (!(mContext instanceof FragmentActivity)) {
            callback.onClose();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.items = missing;
        fragment.callback = callback;
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(fragment, "hiPermission").commitAllowingStateLoss();
    }

    /** Asks Android for the permissions and hands the answers to the callback. */
    public static class RequestFragment extends Fragment {
        List<PermissionItem> items;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (items == null) {
                return;
            }
            String[] permissions = new String[items.size()];
            for (int i = 0; i < permissions.length; i++) {
                permissions[i] = items.get(i).permission;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean all = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(permissions[i], i);
                } else {
                    all = false;
                    callback.onDeny(permissions[i], i);
                }
            }
            if (all) {
                callback.onFinish();
            } else {
                callback.onClose();
            }
            Activity activity = getActivity();
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().remove(this)
                        .commitAllowingStateLoss();
            }
        }
    }
}
