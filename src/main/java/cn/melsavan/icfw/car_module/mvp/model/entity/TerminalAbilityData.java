package cn.melsavan.icfw.car_module.mvp.model.entity;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class TerminalAbilityData implements Serializable,RealmModel {

	@Ignore
	private static final long serialVersionUID = 1L;

	/**
	 * id defaults to "", so instances saved without setting it all share one primary key.
	 */
	@PrimaryKey
	private String id;
	private String number;
	private String name;

	private String terminaltype;// 终端类型名称 
	private long terminaltypeId;
    /**
     * RealmList requires AbilityInfo to be a Realm model class as well.
     */
    private RealmList<AbilityInfo> ability;// 终端能力描述

	private String description;

	private String priority;
	private String macAddress;
	private RealmList<AbilityInfo> controlAbilities; //控制类型能力

	public RealmList<AbilityInfo> getControlAbilities() {
		return controlAbilities;
	}

	public void setControlAbilities(RealmList<AbilityInfo> controlAbilities) {
		this.controlAbilities = controlAbilities;
	}

	/**
	 * Only ability gets an empty list; controlAbilities and macAddress stay null, so callers must
	 * null-check them, and terminaltypeId starts at 0.
	 */
	public TerminalAbilityData(){
		id = "";
		number = "";
		name = "";
		terminaltype = "";
		description = "";
		priority = "";

		ability = new RealmList<>();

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

	public String getTerminaltype() {
		return terminaltype;
	}

	public void setTerminaltype(String terminaltype) {
		this.terminaltype = terminaltype;
	}

	public long getTerminaltypeId() {
		return terminaltypeId;
	}
	/**
	 * Takes a boxed Long that is unboxed on assignment; passing null throws NullPointerException.
	 */
	public void setTerminaltypeId(Long terminaltypeId) {
		this.terminaltypeId = terminaltypeId;
	}
    public RealmList<AbilityInfo> getAbility() {
		return ability;
	}

	public void setAbility(RealmList<AbilityInfo> ability) {
		this.ability = ability;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}



}
