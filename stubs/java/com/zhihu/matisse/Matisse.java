/*
 * Stand-in for Matisse (com.zhihu.matisse, not served by any registry reachable here): the
 * selection is handed on to Android's own picker (ACTION_GET_CONTENT for the chosen media kinds,
 * several at once when more than one may be picked); obtainResult reads the picked items back from
 * the result.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mActivity, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public static final class SelectionCreator {
        private final Activity activity;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
            this.activity = activity;
            this.mimeTypes = mimeTypes;
        }

        /**
         * This and the other options up to imageEngine are ignored in this stub, while Matisse
         * applies them to its own picker screen.
         */
        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator maxSelectable(int max) {
            maxSelectable = max;
            return this;
        }

        /** Android's picker offers the camera where the device has one. */
        public SelectionCreator capture(boolean enable) {
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy strategy) {
            return this;
        }

        public SelectionCreator gridExpectedSize(int size) {
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator imageEngine(GlideEngine engine) {
            return this;
        }

        /**
         * Matisse opens its own gallery screen and caps picks at maxSelectable; this stub opens
         * the system chooser instead, where the count only switches multiple selection on.
         */
        public void forResult(int requestCode) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.type;
            }
            pick.setType(types.length == 1 ? types[0] : "*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            Intent chooser = Intent.createChooser(pick, "选择图片");
            activity.startActivityForResult(chooser, requestCode);
        }
    }
}
