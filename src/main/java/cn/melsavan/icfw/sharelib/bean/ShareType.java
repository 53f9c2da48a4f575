package cn.melsavan.icfw.sharelib.bean;

/**
 * 分享类型, 以序号 (ordinal) 作为 shareType 发给服务端, 与旧版 utils/ShareUtils.getShareType 的编号一致:
 * 0 在线帮助/应急, 1 图文 (车学堂), 2 爱车 (车型展示), 3 故障检测, 4 js 页面 (促销详情), 5 车辆实时位置.
 */
public enum ShareType {
    emergency,
    pictureAndtext,
    loveCar,
    carTest,
    JS_BASE_ACTIVITY,
    promotion
}
