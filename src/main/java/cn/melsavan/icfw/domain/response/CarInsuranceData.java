/*
 * Realm-persisted, serializable insurance record for a car, linked to it only through the carId
 * string. Its eleven string fields start empty. Each public getter and setter goes through the
 * matching realmGet$/realmSet$ method so Realm's generated proxy can take over reads and writes
 * once the object is managed. Policy dates and phone numbers are stored as raw text, with no
 * parsing, format check or date ordering enforced here.
 */
package cn.melsavan.icfw.domain.response;

import io.realm.CarInsuranceDataRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class CarInsuranceData  implements Serializable,RealmModel, CarInsuranceDataRealmProxyInterface {

	@Ignore
	private static final long serialVersionUID = 1L;
	/**
	 * On a managed instance the proxy's overrides serve these values, so the fields only hold data
	 * while the object is detached.
	 */
	private String id;// insurance record id
	private String carId;// car id
	private String insuranceCompany;// insurance company
	private String customerServicePhone;// customer service phone
	private String insurancePolicyNumber;// insurance policy number
	/**
	 * Effective and expiry dates are independent strings; nothing here checks that expiry comes
	 * after the effective date.
	 */
	private String policyEffectiveDate;// policy effective date
	private String policyExpiryDate;// policy expiry date
	private String claimMemberName;// name of claim member
	private String claimMemberPhone;// phone of claim member
	/**
	 * insuranceDetails and policyDescription carry no format rule here and default to empty text
	 * like the rest.
	 */
	private String insuranceDetails;
	private String policyDescription;
	
	/**
	 * Realm needs this public no-arg constructor. Setting every field to "" means getters on a new
	 * object return empty text, not null; later setters may still store null.
	 */
	public CarInsuranceData(){
		// no-arg constructor just for realm. Don't delete.
		realmSet$id("");
		realmSet$carId("");
		realmSet$insuranceCompany("");
		realmSet$customerServicePhone("");
		realmSet$insurancePolicyNumber("");
		realmSet$policyEffectiveDate("");
		realmSet$policyExpiryDate("");
		realmSet$claimMemberName("");
		realmSet$claimMemberPhone("");
		realmSet$insuranceDetails("");
		realmSet$policyDescription("");
	}

	/**
	 * Each public getter returns realmGet$ rather than the field so a managed proxy can read from
	 * the database.
	 */
	public String getId() {
		return realmGet$id();
	}

	/**
	 * Each public setter calls realmSet$; on a managed object Realm accepts the write only inside
	 * a write transaction.
	 */
	public void setId(String id) {
		realmSet$id(id);
	}

	/**
	 * carId is the only link back to the car; no reference to a car object is held.
	 */
	public String getCarId() {
		return realmGet$carId();
	}

	public void setCarId(String carId) {
		realmSet$carId(carId);
	}

	public String getInsuranceCompany() {
		return realmGet$insuranceCompany();
	}

	public void setInsuranceCompany(String insuranceCompany) {
		realmSet$insuranceCompany(insuranceCompany);
	}

	public String getCustomerServicePhone() {
		return realmGet$customerServicePhone();
	}

	public void setCustomerServicePhone(String customerServicePhone) {
		realmSet$customerServicePhone(customerServicePhone);
	}

	public String getInsurancePolicyNumber() {
		return realmGet$insurancePolicyNumber();
	}

	public void setInsurancePolicyNumber(String insurancePolicyNumber) {
		realmSet$insurancePolicyNumber(insurancePolicyNumber);
	}

	public String getPolicyEffectiveDate() {
		return realmGet$policyEffectiveDate();
	}

	public void setPolicyEffectiveDate(String policyEffectiveDate) {
		realmSet$policyEffectiveDate(policyEffectiveDate);
	}

	public String getPolicyExpiryDate() {
		return realmGet$policyExpiryDate();
	}

	public void setPolicyExpiryDate(String policyExpiryDate) {
		realmSet$policyExpiryDate(policyExpiryDate);
	}

	public String getClaimMemberName() {
		return realmGet$claimMemberName();
	}

	public void setClaimMemberName(String claimMemberName) {
		realmSet$claimMemberName(claimMemberName);
	}

	public String getClaimMemberPhone() {
		return realmGet$claimMemberPhone();
	}

	public void setClaimMemberPhone(String claimMemberPhone) {
		realmSet$claimMemberPhone(claimMemberPhone);
	}

	public String getInsuranceDetails() {
		return realmGet$insuranceDetails();
	}

	public void setInsuranceDetails(String insuranceDetails) {
		realmSet$insuranceDetails(insuranceDetails);
	}

	public String getPolicyDescription() {
		return realmGet$policyDescription();
	}

	public void setPolicyDescription(String policyDescription) {
		realmSet$policyDescription(policyDescription);
	}

	/**
	 * Field-level accessors required by the generated proxy interface, one get and one set per
	 * persisted field; the proxy subclass overrides them for managed objects.
	 */
	@Override
	public String realmGet$carId() {
		return carId;
	}

	@Override
	public String realmGet$claimMemberName() {
		return claimMemberName;
	}

	@Override
	public String realmGet$claimMemberPhone() {
		return claimMemberPhone;
	}

	@Override
	public String realmGet$customerServicePhone() {
		return customerServicePhone;
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$insuranceCompany() {
		return insuranceCompany;
	}

	@Override
	public String realmGet$insuranceDetails() {
		return insuranceDetails;
	}

	@Override
	public String realmGet$insurancePolicyNumber() {
		return insurancePolicyNumber;
	}

	@Override
	public String realmGet$policyDescription() {
		return policyDescription;
	}

	@Override
	public String realmGet$policyEffectiveDate() {
		return policyEffectiveDate;
	}

	@Override
	public String realmGet$policyExpiryDate() {
		return policyExpiryDate;
	}

	/**
	 * Stores the argument unchanged, null included.
	 */
	@Override
	public void realmSet$carId(String carId) {
		this.carId = carId;
	}

	@Override
	public void realmSet$claimMemberName(String claimMemberName) {
		this.claimMemberName = claimMemberName;
	}

	@Override
	public void realmSet$claimMemberPhone(String claimMemberPhone) {
		this.claimMemberPhone = claimMemberPhone;
	}

	@Override
	public void realmSet$customerServicePhone(String customerServicePhone) {
		this.customerServicePhone = customerServicePhone;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public void realmSet$insuranceCompany(String insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}

	@Override
	public void realmSet$insuranceDetails(String insuranceDetails) {
		this.insuranceDetails = insuranceDetails;
	}

	@Override
	public void realmSet$insurancePolicyNumber(String insurancePolicyNumber) {
		this.insurancePolicyNumber = insurancePolicyNumber;
	}

	@Override
	public void realmSet$policyDescription(String policyDescription) {
		this.policyDescription = policyDescription;
	}

	@Override
	public void realmSet$policyEffectiveDate(String policyEffectiveDate) {
		this.policyEffectiveDate = policyEffectiveDate;
	}

	@Override
	public void realmSet$policyExpiryDate(String policyExpiryDate) {
		this.policyExpiryDate = policyExpiryDate;
	}
}
