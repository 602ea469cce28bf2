/*
 * Activity with no code of its own; all behavior comes from WBShareCallBackActivity.
 */
package com.valravex.mcs.ui.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
