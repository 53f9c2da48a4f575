/*
 * Holds one message record that Realm stores locally, keyed by the server-side messageId, and that
 * Java serialization can also carry whole. Nearly every attribute is a String, including flag-like
 * codes such as receiverRead, receiverDelete, category and hasDiagFault, while messageLongId and
 * time are longs. The FenceData, ActivityData, OrderData, OrderItemData and TerminalData fields
 * are persisted as Realm links. The car, shop and status fields are marked @Ignore and exist only
 * on the in-memory object. The nested enums and String constants give names to the type, status,
 * category and event codes these fields carry.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class MessageData implements RealmModel ,Serializable{
    /**
     * 消息本地Id
     */
    private long messageLongId;
    /**
     * 消息服务器Id
     */
    @PrimaryKey
    private String messageId;
    /**
     * 发送者Id
     */
    private String senderId;
    /**
     * 接收者Id
     */
    private String receiverId;
    /**
     * 消息标题
     */
    private String title;
    /**
     * 发送时间
     */
    private String sendTime;
    /**
     * 类别0：一般文字，1：带链接 2：汽车诊断信息
     */
    private String category;
    /**
     * 内容 字符串长度小于255
     */
    private String content;
    /**
     * 消息接收者是否已读 0：未读 1：已读
     */
    private String receiverRead;
    /**
     * 消息接收者是否删除 0：未删除 1：已删除
     */
    private String receiverDelete;
    /**
     * 消息状态
     */
    @Ignore
    private MessageStatus status;
    /**
     * 对象Id
     */
    private String objectId="";
    /**
     * 消息大类  system, car, friend, fleet
     */
    private String msgCategory;
    /**
     * 消息模版ID
     */
    private String templateId;
    /**
     * 消息模版中的变量值，用逗号分隔
     */
    private String value;
    private String value2;
    /**
     * 消息类型  碰撞，疲劳驾驶等具体的消息类型
     */
    private String msgType;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 地址
     */
    private String address;
    /**
     * 车辆ID，用于车圈消息
     */
    private String carId;
    /**
     * 车牌号码
     */
    private String carPlateNumber;
    /**
     * 当前正在团坐的车圈类型
     */
    private String type;
    /**
     * 故障信息 0：无故障；1：有故障
     */
    private String hasDiagFault;
    /**
     * 围栏数据
     */
    private FenceData fenceData;
    /**
     * 是否车主
     */
    private String isCarOwner;
    /**
     * 消息附带图片（暂时用于设备引导）
     */
    private String image;
    /**
     * 车圈消息图片
     */
    private String picture;
    /**
     * 导航主页广告图片(暂时使用)
     */
    private String cover;
    /**
     * 消息载体为媒体时的文件地址
     */
    private String file;
    /**
     * 媒体消息类型
     */
    private String mediaType;

    /**
     * 消息过期时间
     */
    private String expireDate;
    /**
     * 当前行驶里程
     */
    private String nowDrivingRange;
    /**
     * 行驶里程
     */
    private String drivingRange;
    /**
     * 救援ID
     */
    private String rescueId;
    /**
     * 救援状态
     */
    private String rescueState;
    /**
     * 活动
     */
    private ActivityData activity;
    /**
     * Realm skips this field, so car is null on any copy read back from Realm unless set again.
     * Java serialization still writes it, which needs CarData to be Serializable whenever car is
     * non-null. It is reached through getCarData and setCarData, whose names differ from the
     * field.
     */
    @Ignore
    private CarData car;
    /**
     * As with car, Realm does not store shop, but Java serialization does, so ShopData must be
     * Serializable whenever shop is set.
     */
    @Ignore
    private ShopData shop;
    private OrderData order;
    private OrderItemData orderItem;
    private TerminalData terminal;
    /**
     * 消息接收时间
     */
    private long time;
    /**
     * uuid
     */
    private String uuId;
    /**
     * 行驶方向
     */
    private String direction;
    /**
     * A fixed serialVersionUID keeps older serialized MessageData streams readable after
     * compatible field changes, since Java would otherwise compute a new ID from the class shape.
     */
    @Ignore
    private static final long serialVersionUID = 1L;


    /**
     * Realm builds instances through a public no-argument constructor, so keep this one even if
     * others are added.
     */
    public MessageData() {
    }

    public long getMessageLongId() {
        return messageLongId;
    }

    /**
     * messageLongId is a separate local id, not the primary key, so Realm does not enforce its
     * uniqueness.
     */
    public void setMessageLongId(long messageLongId) {
        this.messageLongId = messageLongId;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public CarData getCarData() {
        return car;
    }

    public void setCarData(CarData car) {
        this.car = car;
    }

    public OrderData getOrder() {
        return order;
    }

    public void setOrder(OrderData order) {
        this.order = order;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public TerminalData getTerminal() {
        return terminal;
    }

    public void setTerminal(TerminalData terminal) {
        this.terminal = terminal;
    }

    /**
     * Constant names are case-sensitive and mixed-case, such as highTemperature or ecuUpgrade.
     * MessageType.valueOf on a String such as msgType must match exactly, and it throws
     * IllegalArgumentException for any unlisted name or NullPointerException for null.
     */
    public enum MessageType {
        //故障
        fire,
        //救车桩
        plugin,
        //汽车服务
        service,
        //系统
        system,
        //故障信息
        fault,
        //超低电量
        undervoltage,
        //进围栏
        fencein,
        //碰撞
        collision,
        //超高水温
        highTemperature,
        //熄火
        flameout,
        //加入车队
        fleet,
        //拔出充电
        plugout,
        //出围栏
        fenceout,
        //拖车
        towaway,
        //邀请您加入团坐
        share,
        //超速警告
        overspeed,
        //车到保养里程
        maintain,
        //车到保险日期
        insurance,
        //准时服务提醒
        ontime,
        //到店时间提醒
        appointment,
        //活动
        activity,
        //物流
        logistics,
        //救援
        rescue,
        //风险提醒
        risk,
        //待处理事项提醒
        pendingdeal,
        //ECU升级
        ecuUpgrade,
        //终端升级
        terminalUpgrade,
        //停车后断电
        powerOffAlarm,
        //一键救援
        sos,
        //车队邀请
        fleetInvite,
        //超低水温
        lowTemperature,
        //低油量
        oilShortage,
        //行程汽车状况报告
        carConditionReport,
        //行程驾驶行为报告
        drivingActionReport,
        //行程EOC报告
        oilConsumptionReport,
        //退款
        refund,
        //订单
        order,
        //优惠券
        coupon,
        sim,
        rankUpgrade,
        beanChanged,
        pointIncrease,
        balanceChanged,
        //新功能介绍
        newFeature,
        //已经是车队队员
        becomeDriver,
        //已被移出车队
        cancelDriver,
        //上传发票审核失败
        expenseAuditFailed,
        //车队解散
        fleetDissolve,
        //车队活动
        fleetActivity,
        //车队车辆移车，离开车队
        fleetRemove,
        //发动机点火
        powerOnAlarm,
        //加油信息
        fuelOff,
        fuelFeeding,
        //车窗打开
        windowOpen,
        //车窗关闭
        windowClosed,
        //天窗打开
        sunroofOpen,
        //天窗关闭
        sunroofClosed,
        //车门解锁
        doorUnlocked,
        //车门锁闭
        doorLocked,
        //后备箱打开
        trunkOpen,
        //后备箱关闭
        trunkClosed,
        //车门打开
        doorOpen,
        //车门关闭
        doorClosed,
        //营销活动
        promotion,
        //车圈审核模块
        carApply,
        //申诉重置状态改为已激活
        vehiclesAppeal

    }

    public enum MessageStatus {
        disable,
        enable
    }

    /**
     * Lists six groups, adding service and community to the four named in the msgCategory field
     * comment.
     */
    public enum MessageCategory {
        car,
        service,
        system,
        friend,
        fleet,
        community
    }

    /**
     * All codes are Strings, so match them with equals rather than ==. DRIVING through IDLE take
     * "0" to "3"; the rest are three-digit codes in bands: 101 to 105, 110 to 116 for rescue
     * steps, 121, 131, and 141 to 142 for activities.
     */
    @Ignore
    public static final String DRIVING = "0";
    @Ignore
    public static final String ACCON = "1";
    @Ignore
    public static final String FLAMEOUT = "2";
    @Ignore
    public static final String IDLE = "3";
    @Ignore
    public static final String FRIEND_APPLY = "101";// 好友申请
    @Ignore
    public static final String FLEET_APPLY = "102";// 车队申请
    @Ignore
    public static final String CAR_APPLY = "103";// 车圈申请

    @Ignore
    public static final String DRIVING_STATE = "104";// 用户驾驶状态
    @Ignore
    public static final String COMMAND_RESULT = "105";// 远程控制结果
    @Ignore
    public static final String ACTIVITY_YINGXIAO = "141";// 营销活动
    @Ignore
    public static final String ACTIVITY_CUXIAO = "142";// 促销活动
    @Ignore
    public static final String RESCUE_NEW = "110";// 救援申请
    @Ignore
    public static final String RESCUE_ACCEPT = "111";// 救援响应
    @Ignore
    public static final String RESCUE_LOCATION = "112";// 救援位置
    @Ignore
    public static final String RESCUE_LOCATION_VISIBLE = "113";// 救援位置可见性修改 0不可见，1可见
    @Ignore
    public static final String RESCUE_CONTENT = "114";// 救援内容修改
    @Ignore
    public static final String RESCUE_STATE = "115";// 救援状态修改
    @Ignore
    public static final String RESCUE_DISPATCH = "116";// 救援电话拨出
    @Ignore
    public static final String MEDIA_NEW = "121";// 媒体更新
    @Ignore
    public static final String GET_BAIDU_LNG_LAT = "131";

    /**
     * Flags are stored as Strings such as "0" or "1" and default to null, so test them with
     * "1".equals(getReceiverRead()) rather than == or numeric parsing.
     */
    public String getReceiverRead() {
        return receiverRead;
    }

    public void setReceiverRead(String receiverRead) {
        this.receiverRead = receiverRead;
    }

    public String getReceiverDelete() {
        return receiverDelete;
    }

    public void setReceiverDelete(String receiverDelete) {
        this.receiverDelete = receiverDelete;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public String  getValue2() {
        return value2;
    }

    public void setValue2( String  value2) {
        this.value2 = value2;
    }

    public String getMsgCategory() {
        return msgCategory;
    }

    public void setMsgCategory(String msgCategory) {
        this.msgCategory = msgCategory;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Distinct from msgCategory: category describes the content form as a digit string, while
     * msgCategory names the broad group such as car or fleet.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getHasDiagFault() {
        return hasDiagFault;
    }

    public void setHasDiagFault(String hasDiagFault) {
        this.hasDiagFault = hasDiagFault;
    }

    public FenceData getFenceData() {
        return fenceData;
    }

    /**
     * On an object already managed by Realm, this must run inside a write transaction, and an
     * unmanaged FenceData passed in is copied into Realm as a new linked object.
     */
    public void setFenceData(FenceData fenceData) {
        this.fenceData = fenceData;
    }

    public String getIsCarOwner() {
        return isCarOwner;
    }

    public void setIsCarOwner(String isCarOwner) {
        this.isCarOwner = isCarOwner;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getNowDrivingRange() {
        return nowDrivingRange;
    }

    public void setNowDrivingRange(String nowDrivingRange) {
        this.nowDrivingRange = nowDrivingRange;
    }

    public String getDrivingRange() {
        return drivingRange;
    }

    public void setDrivingRange(String drivingRange) {
        this.drivingRange = drivingRange;
    }

    public String getRescueId() {
        return rescueId;
    }

    public void setRescueId(String rescueId) {
        this.rescueId = rescueId;
    }

    public String getRescueState() {
        return rescueState;
    }

    public void setRescueState(String rescueState) {
        this.rescueState = rescueState;
    }

    public ActivityData getActivity() {
        return activity;
    }

    public void setActivity(ActivityData activity) {
        this.activity = activity;
    }

    public OrderItemData getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(OrderItemData orderItem) {
        this.orderItem = orderItem;
    }

    /**
     * Defaults to 0 until setTime runs, and is kept separate from the String sendTime.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ShopData getShop() {
        return shop;
    }

    public void setShop(ShopData shop) {
        this.shop = shop;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * Replaces the empty-string default; passing null makes getObjectId return null instead of "".
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
