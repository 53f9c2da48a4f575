/*
 * Accessor pairs for a car insurance record. All eleven fields are Strings, including the policy
 * dates and phone numbers, so callers convert and check formats themselves.
 */
package io.realm;

public interface CarInsuranceDataRealmProxyInterface {
    public String realmGet$id();
    /**
     * carId is a plain String rather than a link to a car object, so nothing at this level ensures
     * that it names a stored car.
     */
    public String realmGet$carId();
    public String realmGet$insuranceCompany();
    public String realmGet$insurancePolicyNumber();
    /**
     * The effective and expiry dates are independent strings, and nothing here keeps the expiry
     * date after the effective date.
     */
    public String realmGet$policyEffectiveDate();
    public String realmGet$policyExpiryDate();
    public String realmGet$policyDescription();
    public String realmGet$insuranceDetails();
    public String realmGet$claimMemberName();
    public String realmGet$claimMemberPhone();
    public String realmGet$customerServicePhone();
    public void realmSet$id(String value);
    public void realmSet$carId(String value);
    public void realmSet$insuranceCompany(String value);
    public void realmSet$insurancePolicyNumber(String value);
    public void realmSet$policyEffectiveDate(String value);
    public void realmSet$policyExpiryDate(String value);
    public void realmSet$policyDescription(String value);
    public void realmSet$insuranceDetails(String value);
    public void realmSet$claimMemberName(String value);
    public void realmSet$claimMemberPhone(String value);
    public void realmSet$customerServicePhone(String value);
}
