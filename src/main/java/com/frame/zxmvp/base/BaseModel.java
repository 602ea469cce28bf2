/*
 * Every model subclass gets the shared RepositoryManager singleton in mRepositoryManager, for
 * obtaining Retrofit services.
 */
package com.frame.zxmvp.base;

import com.frame.zxmvp.integration.RepositoryManager;

/**
 * 所有 Model 的基类，通过 mRepositoryManager 取得网络服务
 */
public class BaseModel implements IModel {

    protected RepositoryManager mRepositoryManager = RepositoryManager.getInstance();

    public BaseModel() {
    }
}
