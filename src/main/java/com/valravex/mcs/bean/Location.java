package com.valravex.mcs.bean;

/**
 * 位置（订单详情里的起点、终点和当前位置）
 */
public class Location {
}
