/*
 * Generic callback a data source uses to report a load: start, typed result or error message, and
 * finish.
 */
package cn.melsavan.icfw.base;

/**
 * @description BaseDataSource 基本数据通信
 */
public interface BaseDataSource {
    
    interface LoadDataCallback<T> {

        void onDataGetPre();

        void onDataGetSuccess(T object);

        void onDataGetfailed(String errorMsg);

        void onDataGetfinished();
    }
}
