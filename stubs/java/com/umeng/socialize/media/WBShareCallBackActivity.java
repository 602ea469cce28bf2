/*
 * Plain stand-in for the Umeng share service's Weibo callback screen (a share service is not
 * rebuilt here): it has nothing to receive and closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
