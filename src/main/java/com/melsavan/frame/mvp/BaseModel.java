package com.melsavan.frame.mvp;

import com.melsavan.frame.integration.IRepositoryManager;

/**
 * Describe: 基类 Model,持有 {@link IRepositoryManager} 以取得网络请求工具
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;//用于管理网络请求层, 以及数据缓存层

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    /**
     * 在框架中 {@link BasePresenter#onDestroy()} 时会默认调用 {@link IModel#onDestroy()}
     */
    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
