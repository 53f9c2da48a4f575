/*
 * Holds a bare car price, integer totals for taxes and fees and for commercial insurance, a
 * selected type index for liability, class and scratch insurance, and per-category option lists.
 * It only stores values: callers fill the public lists and flags and read them back through
 * getters. Being Serializable with a fixed serialVersionUID, every field, lists included, travels
 * with the object.
 */
package cn.melsavan.icfw.domain.vechile.price;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Insurance implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * Two nine-element flag arrays, every entry true at construction; this class never reads or
	 * writes them, so callers decide what each position means.
	 */
	public  boolean[] selected_img={true,true,true,true,true,true,true,true,true};
	public  boolean[] selected_enable_status={true,true,true,true,true,true,true,true,true};
	
    private double car_price;
    private int taxesAndFeesTotal = 0;
    private int commercialInsuranceTotal = 0;

    
    /**
     * Selected type per category, 0 by default; each can be set through two setters with different
     * names that write the same field.
     */
    public int liabilityInsuranceType = 0; 
	public int classInsuraceType = 0;
	public int scratchInsuranceType = 0;
	
	
    /**
     * Each category has a TYPE_STRINGS list and a Values list, all created empty; the class keeps
     * no link between them, so any pairing by index is up to callers.
     */
    public List<String> VEHICLE_SCRATCH_INSURANCE_TYPE_STRINGS=new ArrayList<>();
	public List<String> VEHICLE_CLASS_INSURANCE_TYPE_STRINGS=new ArrayList<>();
	public List<String> VEHICLE_LIABILITY_INSURANCE_TYPE_STRINGS=new ArrayList<>();

	public List<String> VEHICLE_SCRATCH_INSURANCE_Values=new ArrayList<>();
	public List<String> VEHICLE_CLASS_INSURANCE_Values=new ArrayList<>();
	public List<String> VEHICLE_LIABILITY_INSURANCE_Values=new ArrayList<>();

    public Insurance(double car_price) {
        this.car_price = car_price;
    }

    /**
     * Writes car_price, the same field the constructor fills, so bare price and car price are one
     * value.
     */
    public void setBarePrice(double barePrice) {
        this.car_price = barePrice;
    }

    public double getBarePrice() {
        return car_price;
    }

    public int getTaxesAndFeesTotal() {
        return taxesAndFeesTotal;
    }

    public int getCommercialInsuranceTotal() {
        return commercialInsuranceTotal;
    }

	public void setTaxesAndFeesTotal(int taxesAndFeesTotal) {
		this.taxesAndFeesTotal = taxesAndFeesTotal;
	}

	public void setCommercialInsuranceTotal(int commercialInsuranceTotal) {
		this.commercialInsuranceTotal = commercialInsuranceTotal;
	}

	public void setLiabilityInsurance(int value) {
    	liabilityInsuranceType = value;
	}
	public void setClassInsurace(int value) {
    	classInsuraceType = value;
	}
	public void setScratchInsurance(int value) {
    	scratchInsuranceType = value;
	}
	
	/**
	 * Returns the stored list itself rather than a copy, so adding to it changes this object's
	 * state; the other list getters behave the same.
	 */
	public List<String> getVEHICLE_LIABILITY_INSURANCE_TYPE_STRINGS() {
		return VEHICLE_LIABILITY_INSURANCE_TYPE_STRINGS;
	}
	public List<String> getVEHICLE_SCRATCH_INSURANCE_TYPE_STRINGS() {
		return VEHICLE_SCRATCH_INSURANCE_TYPE_STRINGS;
	}
	
	public List<String> getVEHICLE_CLASS_INSURANCE_TYPE_STRINGS() {
		return VEHICLE_CLASS_INSURANCE_TYPE_STRINGS;
	}

	public int getLiabilityInsuranceType() {
		return liabilityInsuranceType;
	}

	public void setLiabilityInsuranceType(int liabilityInsuranceType) {
		this.liabilityInsuranceType = liabilityInsuranceType;
	}

	

	public int getClassInsuraceType() {
		return classInsuraceType;
	}

	public void setClassInsuraceType(int classInsuraceType) {
		this.classInsuraceType = classInsuraceType;
	}

	public int getScratchInsuranceType() {
		return scratchInsuranceType;
	}

	public void setScratchInsuranceType(int scratchInsuranceType) {
		this.scratchInsuranceType = scratchInsuranceType;
	}

	public List<String> getVEHICLE_SCRATCH_INSURANCE_Values() {
		return VEHICLE_SCRATCH_INSURANCE_Values;
	}

	public List<String> getVEHICLE_CLASS_INSURANCE_Values() {
		return VEHICLE_CLASS_INSURANCE_Values;
	}

	public List<String> getVEHICLE_LIABILITY_INSURANCE_Values() {
		return VEHICLE_LIABILITY_INSURANCE_Values;
	}

   
}
