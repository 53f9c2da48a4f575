package cn.melsavan.icfw.car_module.mvp.model.entity;


import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.List;

@RealmClass
public class TerminalData implements Serializable,RealmModel{

	@Ignore
	private static final long serialVersionUID = 1L;
	
	boolean isReal = true;
	/**
	 * id is the Realm primary key, and instances with equal ids map to the same stored row.
	 */
	@PrimaryKey
	private String id = "";;
	private String number = "";//设备号
	private String name = "";//设备名称
	private String type = "";//终端类型
	private String supplier = "";//供应商
	private String version = "";//硬件版本
	private String protocol = "";//协议
	private String standard = "";//模块
	private String saleDate = "";//流通日期 生产日期
	private String status = "";//绑定情况
	private String carTerminalBindingId = "";//绑定ID
	private String carId = "";//车辆ID
	private String carPlateNumber = "";//车辆号牌
	private String macAddress = "";//Mac地址
	private String communicationType = "";//传输方式 TCP UDP 蓝牙...
	/**
	 * terminalCapacities and diagnoseTypes have no initializer and are ignored by Realm. They are
	 * null on new instances and on objects read back from Realm.
	 */
	@Ignore
	private  List<TerminalCapacityCategory> terminalCapacities;//终端支持的功能
	private String simIccid = "";//sim卡号
	/**
	 * diagnoseType is serialized with the object but is dropped when the object goes through
	 * Realm.
	 */
	@Ignore
	private String diagnoseType = "";//支持的体检方式
	@Ignore
	private List<String> diagnoseTypes;

	
	public boolean isReal() {
		return isReal;
	}
	public void setReal(boolean isReal) {
		this.isReal = isReal;
	}
	
	public String getDiagnoseType() {
		return diagnoseType;
	}
	public void setDiagnoseType(String diagnoseType) {
		this.diagnoseType = diagnoseType;
	}
	public List<String> getDiagnoseTypes() {
		return diagnoseTypes;
	}
	public void setDiagnoseTypes(List<String> diagnoseTypes) {
		this.diagnoseTypes = diagnoseTypes;
	}
	public String getSimIccid() {
		return simIccid;
	}
	public void setSimIccid(String simIccid) {
		this.simIccid = simIccid;
	}
	public String getCommunicationType() {
		return communicationType;
	}
	public void setCommunicationType(String communicationType) {
		this.communicationType = communicationType;
	}
	public List<TerminalCapacityCategory> getTerminalCapacities() {
		return terminalCapacities;
	}
	public void setTerminalCapacities(List<TerminalCapacityCategory> terminalCapacities) {
		this.terminalCapacities = terminalCapacities;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSupplier() {
		return supplier;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getStandard() {
		return standard;
	}
	public void setStandard(String standard) {
		this.standard = standard;
	}
	public String getSaleDate() {
		return saleDate;
	}
	public void setSaleDate(String saleDate) {
		this.saleDate = saleDate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCarTerminalBindingId() {
		return carTerminalBindingId;
	}
	public void setCarTerminalBindingId(String carTerminalBindingId) {
		this.carTerminalBindingId = carTerminalBindingId;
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
	public String getMacAddress() {
		return macAddress;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	
	/**
	 * Sets the same empty strings as the field initializers and leaves both list fields null.
	 */
	public TerminalData(){
		id = "";
		number  = "";//设备号
		name = "";//设备名称
		type = "";//终端类型
		supplier = "";//供应商
		version = "";//硬件版本
		protocol = "";//协议
		standard = "";//模块
		saleDate = "";//流通日期 生产日期
		status = "";//绑定情况
		carTerminalBindingId = "";//绑定ID
		carId = "";//车辆ID
		carPlateNumber = "";//车辆号牌
		macAddress = "";//Mac地址
		communicationType = "";//传输方式 TCP UDP 蓝牙...
		simIccid = "";//sim卡号
		diagnoseType = "";//支持的体检方式
	}
}
