package com.valravex.mcs.view.pop;

import android.widget.PopupWindow;

/**
 * 提现弹窗。IntegralWithdrawActivity 只声明了这个类型的字段，密码在 WithdrawSubmitActivity 里输入
 */
public class PopupwindowTransfer extends PopupWindow {
}
