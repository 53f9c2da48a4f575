/*
 * Stores one car maintenance record as a Realm model that is also Serializable: text fields for
 * mileage, cost, date, shop, user and car, plus the items done and image strings. Every public
 * getter and setter goes through the realmGet$/realmSet$ pair for its field, and here those pairs
 * just read or write the field. Realm's managed proxy subclass overrides these pairs, so the same
 * getters reach the database once the object is stored. The item list and image list are marked
 * @Ignore, so Realm does not persist them; they travel only with the object in memory or through
 * Java serialization.
 */
package cn.melsavan.icfw.domain.carMaintain;

import io.realm.CarMaintainDataRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆保养信息
 *
 */
@RealmClass
public class CarMaintainData implements RealmModel,Serializable,CarMaintainDataRealmProxyInterface {
	@Ignore
	private static final long serialVersionUID = 1L;
	
	/**
	 * 类型
	 */
	private String type;
	
	/**
	 * 保养里程数
	 */
	private String drivingRange;
	
	/**
	 * 保养里程与上次保养的差
	 */
	private String drivingRangeGap;
	
	/**
	 * 方式
	 */
	private String mode;
	
	/**
	 * 4S店Id
	 */
	private String shopId;
	
	/**
	 * 保养花费
	 */
	private String cost;

	/**
	 * 保养时间
	 */
	private String happenDate;
	
	/**
	 * Held as a plain string like the other fields; no format is checked here.
	 */
	private String dateRange;
	
	private String id;
	
	/**
	 * 当前里程数
	 */
	private String nowDrivingRange;
	
	/**
	 * 用户ID
	 */
	private String userId;
	
	/**
	 * 车辆ID
	 */
	private String carId;
	
	/**
	 * 保养项
	 */
	@Ignore
	private List<CarMaintainItemData> implementedItems = new ArrayList<CarMaintainItemData>();
	
	/**
	 * 保养照片
	 */
	@Ignore
	private List<String> images= new ArrayList<String>();
	
	
	public String getType() {
		return realmGet$type();
	}

	public void setType(String type) {
		realmSet$type(type);
	}

	public String getDrivingRange() {
		return realmGet$drivingRange();
	}

	public void setDrivingRange(String drivingRange) {
		realmSet$drivingRange(drivingRange);
	}

	public String getDrivingRangeGap() {
		return realmGet$drivingRangeGap();
	}

	public void setDrivingRangeGap(String drivingRangeGap) {
		realmSet$drivingRangeGap(drivingRangeGap);
	}

	public String getMode() {
		return realmGet$mode();
	}

	public void setMode(String mode) {
		realmSet$mode(mode);
	}

	public String getShopId() {
		return realmGet$shopId();
	}

	public void setShopId(String shopId) {
		realmSet$shopId(shopId);
	}

	public String getUserId() {
		return realmGet$userId();
	}

	public void setUserId(String userId) {
		realmSet$userId(userId);
	}

	public String getCarId() {
		return realmGet$carId();
	}

	public void setCarId(String carId) {
		realmSet$carId(carId);
	}

	/**
	 * Returns the ignored item list itself, not a copy. It starts empty, so it is null only after
	 * setItems(null), and items added to it are not saved with the record by Realm.
	 */
	public List<CarMaintainItemData> getItems() {
		return this.implementedItems;
	}

	/**
	 * Swaps in the caller's list without copying, so later changes to that list show through this
	 * object.
	 */
	public void setItems(List<CarMaintainItemData> implementedItems) {
		this.implementedItems = implementedItems;
	}

	public String getCost() {
		return realmGet$cost();
	}

	public void setCost(String cost) {
		realmSet$cost(cost);
	}

	public String getHappenDate() {
		return realmGet$happenDate();
	}

	public void setHappenDate(String happenDate) {
		realmSet$happenDate(happenDate);
	}

	public String getDateRange() {
		return realmGet$dateRange();
	}

	public void setDateRange(String dateRange) {
		realmSet$dateRange(dateRange);
	}

	public String getId() {
		return realmGet$id();
	}

	public void setId(String id) {
		realmSet$id(id);
	}

	public String getNowDrivingRange() {
		return realmGet$nowDrivingRange();
	}

	public void setNowDrivingRange(String nowDrivingRange) {
		realmSet$nowDrivingRange(nowDrivingRange);
	}

	/**
	 * Works like the item list: it returns the stored list itself, which is empty by default and
	 * outside Realm's persisted fields.
	 */
	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	/**
	 * The realmGet$ and realmSet$ methods satisfy the proxy interface and touch only the backing
	 * field on an unmanaged object. Keep each public accessor routed through them so a managed
	 * proxy can intercept it.
	 */
	@Override
	public String realmGet$carId() {
		return carId;
	}

	@Override
	public String realmGet$cost() {
		return cost;
	}

	@Override
	public String realmGet$dateRange() {
		return dateRange;
	}

	@Override
	public String realmGet$drivingRange() {
		return drivingRange;
	}

	@Override
	public String realmGet$drivingRangeGap() {
		return drivingRangeGap;
	}

	@Override
	public String realmGet$happenDate() {
		return happenDate;
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$mode() {
		return mode;
	}

	@Override
	public String realmGet$nowDrivingRange() {
		return nowDrivingRange;
	}

	@Override
	public String realmGet$shopId() {
		return shopId;
	}

	@Override
	public String realmGet$type() {
		return type;
	}

	@Override
	public String realmGet$userId() {
		return userId;
	}

	@Override
	public void realmSet$carId(String carId) {
		this.carId = carId;
	}

	@Override
	public void realmSet$cost(String cost) {
		this.cost = cost;
	}

	@Override
	public void realmSet$dateRange(String dateRange) {
		this.dateRange = dateRange;
	}

	@Override
	public void realmSet$drivingRange(String drivingRange) {
		this.drivingRange = drivingRange;
	}

	@Override
	public void realmSet$drivingRangeGap(String drivingRangeGap) {
		this.drivingRangeGap = drivingRangeGap;
	}

	@Override
	public void realmSet$happenDate(String happenDate) {
		this.happenDate = happenDate;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public void realmSet$mode(String mode) {
		this.mode = mode;
	}

	@Override
	public void realmSet$nowDrivingRange(String nowDrivingRange) {
		this.nowDrivingRange = nowDrivingRange;
	}

	@Override
	public void realmSet$shopId(String shopId) {
		this.shopId = shopId;
	}

	@Override
	public void realmSet$type(String type) {
		this.type = type;
	}

	@Override
	public void realmSet$userId(String userId) {
		this.userId = userId;
	}
}
