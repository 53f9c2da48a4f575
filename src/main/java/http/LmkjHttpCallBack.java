package http;

/**
 * Every hook is an empty default, so subclasses override only the ones they need. LmkjHttpUtil's
 * post calls onPreStart first, and each request then gets onSuccess or onFailure followed by
 * onFinish.
 */
public abstract class LmkjHttpCallBack {

    /**
     * 开始网络请求时回调 可替换 onPreHttp() 方法
     * 不推荐 在该方法中处理 Dialog 因为该方法有可能在非UI线程中执行
     * 请使用 onPreHttp() 方法
     */
    public void onPreStart() {

    }

    /**
     * 在设置了Callback，网络请求即将开始时会调用此方法
     * 可作为显示 类似于 Dialog 等到立即展示的UI逻辑
     */
    public void onPreHttp() {

    }

    /**
     * 在网络请求结束后回调 无论成功与失败该方法都会被调用。
     */
    public void onFinish() {

    }

    /**
     * 网络请求失败回调此方法，旧回调接口
     *
     * @param errNo  错误代码（暂为通用自定义代码）
     * @param strMsg 错误信息
     */
    public void onFailure(int errNo, String strMsg) {

    }

    /**
     * 在网络请求成功后回调
     *
     * @param strResult 响应数据
     */
    public void onSuccess(String strResult) {

    }

    /**
     * 在异步线程中优先回调回调 请不要在该方法处理UI 的逻辑
     */
    public void onSuccessInAsync(String strResult) {

    }

}
