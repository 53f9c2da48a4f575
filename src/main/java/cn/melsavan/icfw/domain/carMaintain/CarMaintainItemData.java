/*
 * Describes one maintenance item as a Realm model keyed by id, with a name, a state value and a
 * selection flag held as a string. Its accessors route through realmGet$/realmSet$ in the same way
 * as the record class. The constructor seeds all four fields with empty strings so none of them
 * starts null.
 */
package cn.melsavan.icfw.domain.carMaintain;

import io.realm.CarMaintainItemDataRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * 车辆保养项目
 *
 */
@RealmClass
public class CarMaintainItemData implements RealmModel,Serializable,CarMaintainItemDataRealmProxyInterface {
	@Ignore
	private static final long serialVersionUID = 1L;
	
	/**
	 * 项目ID
	 */
	@PrimaryKey
	private String id;
	
	/**
	 * 项目名称：例如：机油更换
	 */
	private String name;
	
	/**
	 * 状态
	 */
	private String value;
	
	/**
	 * 是否选中
	 */
	private String isSelected;
	
	/**
	 * Assigns through realmSet$ rather than directly so the same path works on a proxy. Every new
	 * item starts with an empty id, so give each one a distinct id before storing it, because
	 * Realm keeps primary keys unique.
	 */
	public CarMaintainItemData() {
		super();
		realmSet$id("");
		realmSet$name("");
		realmSet$value("");
		realmSet$isSelected("");
	}

	public String getId() {
		return realmGet$id();
	}

	public void setId(String id) {
		realmSet$id(id);
	}

	public String getName() {
		return realmGet$name();
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	public String getValue() {
		return realmGet$value();
	}

	public void setValue(String value) {
		realmSet$value(value);
	}

	public String getIsSelected() {
		return realmGet$isSelected();
	}

	public void setIsSelected(String isSelected) {
		realmSet$isSelected(isSelected);
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$isSelected() {
		return isSelected;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public String realmGet$value() {
		return value;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public void realmSet$isSelected(String isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$value(String value) {
		this.value = value;
	}
}
