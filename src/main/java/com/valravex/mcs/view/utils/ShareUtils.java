/*
 * Shares a web link through the UMeng SDK to one chosen platform and reports the outcome to the
 * user with toasts. shareWeb builds a UMWeb carrying the title, description and a thumbnail, then
 * starts a ShareAction. Its listener turns the success, error and cancel results into short
 * toasts, each posted on the activity's UI thread.
 */
package com.valravex.mcs.view.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
  /**
   * image is a resource id, used only when imagePath is null or empty; otherwise imagePath
   * supplies the thumbnail.
   */
  public static void shareWeb(
      final Activity activity,
      String path,
      String title,
      String detail,
      String imagePath,
      int image,
      final SHARE_MEDIA type) {
    // 建立webMedia
    UMWeb web = new UMWeb(path);
    web.setTitle(title);
    web.setDescription(detail);
    // TextUtils.isEmpty is true for both null and "", so either case falls back to the image
    // resource.
    if (TextUtils.isEmpty(imagePath)) {
      UMImage u = new UMImage(activity, image);
      web.setThumb(u);
    } else {
      UMImage u = new UMImage(activity, imagePath);
      web.setThumb(u);
    }

    // The listener is attached before share() so that every outcome reaches it; onStart is empty,
    // so nothing is shown when sharing begins.
    new ShareAction(activity)
        .setPlatform(type)
        .withMedia(web)
        .setCallback(
            new UMShareListener() {
              /**
               * @descrption 分享开始的回调
               * @param platform 平台类型
               */
              @Override
              public void onStart(SHARE_MEDIA platform) {}

              /**
               * @descrption 分享成功的回调
               * @param platform 平台类型
               */
              @Override
              public void onResult(final SHARE_MEDIA platform) {
                // The toast is posted through runOnUiThread so it is shown on the UI thread
                // whichever thread delivers the callback.
                activity.runOnUiThread(
                    new Runnable() {
                      @Override
                      public void run() {
                        // The WEIXIN_FAVORITE target gets a "saved" message, and every other
                        // platform gets the "shared" message.
                        if (platform.name().equals("WEIXIN_FAVORITE")) {
                          Toast.makeText(activity, platform + " 收藏成功", Toast.LENGTH_SHORT).show();
                        } else {
                          Toast.makeText(activity, platform + " 分享成功", Toast.LENGTH_SHORT).show();
                        }
                      }
                    });
              }

              /**
               * @descrption 分享失败的回调
               * @param platform 平台类型
               * @param t 错误原因
               */
              @Override
              public void onError(final SHARE_MEDIA platform, Throwable t) {
                // t may be null, so its message is logged only when present; the failure toast
                // appears either way.
                if (t != null) {
                  Log.d("throw", "throw:" + t.getMessage());
                }
                activity.runOnUiThread(
                    new Runnable() {
                      @Override
                      public void run() {
                        Toast.makeText(activity, platform + " 分享失败", Toast.LENGTH_SHORT).show();
                      }
                    });
              }

              /**
               * @descrption 分享取消的回调
               * @param platform 平台类型
               */
              @Override
              public void onCancel(final SHARE_MEDIA platform) {
                activity.runOnUiThread(
                    new Runnable() {
                      @Override
                      public void run() {
                        Toast.makeText(activity, platform + " 分享取消", Toast.LENGTH_SHORT).show();
                      }
                    });
              }
            })
        .share();
  }
}
