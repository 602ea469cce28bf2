package com.frame.zxmvp.base;

/**
 * Model 数据层接口，由各页面的 Contract.Model 继承
 */
public interface IModel {
}
