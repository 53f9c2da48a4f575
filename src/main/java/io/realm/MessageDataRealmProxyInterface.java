/*
 * Accessor pairs through which Realm reads and writes each stored field of a message record. Most
 * fields are Strings, including flags such as receiverRead and hasDiagFault and coordinates such
 * as latitude. Only time and messageLongId are primitive longs, and five fields are links to other
 * stored types: activity, fenceData, terminal, order and orderItem. A message therefore carries
 * the related activity, fence, terminal or order objects directly instead of only their ids. Each
 * link may be null, so readers check a link before following it.
 */
package io.realm;

import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;
import cn.melsavan.icfw.domain.response.ActivityData;
import cn.melsavan.icfw.domain.response.FenceData;
import cn.melsavan.icfw.domain.response.OrderData;
import cn.melsavan.icfw.domain.response.OrderItemData;

public interface MessageDataRealmProxyInterface {
    /**
     * messageId is text while messageLongId is a separate primitive long, and nothing here keeps
     * the two in step.
     */
    public String realmGet$messageId();
    public String realmGet$msgType();
    public String realmGet$type();
    public String realmGet$senderId();
    public String realmGet$value();
    public String realmGet$value2();
    public String realmGet$title();
    public String realmGet$content();
    /**
     * activity and fenceData are single links to stored ActivityData and FenceData objects, so a
     * message can hold the full activity or fence rather than an id.
     */
    public ActivityData realmGet$activity();
    public FenceData realmGet$fenceData();
    public String realmGet$receiverId();
    public String realmGet$uuId();
    /**
     * sendTime is a String, while time further down is a primitive long, so the two are separate
     * values that a writer has to set independently.
     */
    public String realmGet$sendTime();
    public String realmGet$category();
    public String realmGet$drivingRange();
    public String realmGet$nowDrivingRange();
    /**
     * latitude and longitude are Strings that are parsed by the reader, like the coordinates on
     * car and fence records.
     */
    public String realmGet$latitude();
    public String realmGet$longitude();
    public String realmGet$direction();
    public String realmGet$address();
    public String realmGet$msgCategory();
    public String realmGet$hasDiagFault();
    public String realmGet$templateId();
    /**
     * terminal links to one stored TerminalData object.
     */
    public TerminalData realmGet$terminal();
    public String realmGet$objectId();
    public String realmGet$carPlateNumber();
    public String realmGet$carId();
    /**
     * receiverRead and receiverDelete are Strings rather than booleans, so a null or unexpected
     * text is possible and must be handled by the reader.
     */
    public String realmGet$receiverRead();
    public String realmGet$receiverDelete();
    /**
     * order and orderItem are single links to stored order objects; either may be null when the
     * message has no order attached.
     */
    public OrderData realmGet$order();
    public OrderItemData realmGet$orderItem();
    public String realmGet$rescueState();
    public String realmGet$rescueId();
    public String realmGet$picture();
    /**
     * time is a primitive long and reads as 0 when never set, since it cannot be null.
     */
    public long realmGet$time();
    public String realmGet$image();
    public String realmGet$file();
    public String realmGet$mediaType();
    public String realmGet$cover();
    public long realmGet$messageLongId();
    public String realmGet$isCarOwner();
    public String realmGet$expireDate();
    public void realmSet$messageId(String value);
    public void realmSet$msgType(String value);
    public void realmSet$type(String value);
    public void realmSet$senderId(String value);
    public void realmSet$value(String value);
    public void realmSet$value2(String value);
    public void realmSet$title(String value);
    public void realmSet$content(String value);
    public void realmSet$activity(ActivityData value);
    public void realmSet$fenceData(FenceData value);
    public void realmSet$receiverId(String value);
    public void realmSet$uuId(String value);
    public void realmSet$sendTime(String value);
    public void realmSet$category(String value);
    public void realmSet$drivingRange(String value);
    public void realmSet$nowDrivingRange(String value);
    public void realmSet$latitude(String value);
    public void realmSet$longitude(String value);
    public void realmSet$direction(String value);
    public void realmSet$address(String value);
    public void realmSet$msgCategory(String value);
    public void realmSet$hasDiagFault(String value);
    public void realmSet$templateId(String value);
    public void realmSet$terminal(TerminalData value);
    public void realmSet$objectId(String value);
    public void realmSet$carPlateNumber(String value);
    public void realmSet$carId(String value);
    public void realmSet$receiverRead(String value);
    public void realmSet$receiverDelete(String value);
    public void realmSet$order(OrderData value);
    public void realmSet$orderItem(OrderItemData value);
    public void realmSet$rescueState(String value);
    public void realmSet$rescueId(String value);
    public void realmSet$picture(String value);
    public void realmSet$time(long value);
    public void realmSet$image(String value);
    public void realmSet$file(String value);
    public void realmSet$mediaType(String value);
    public void realmSet$cover(String value);
    public void realmSet$messageLongId(long value);
    public void realmSet$isCarOwner(String value);
    public void realmSet$expireDate(String value);
}
