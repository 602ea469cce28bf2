package com.valravex.mcs.view.utils;

/**
 * 网络变化回调：-1 无网络，0 移动数据，1 wifi
 */
public interface NetEvent {

    void onNetChange(int netMobile);
}
