/*
 * Serializable product record, used both inside SeriesData and in the QueryProductCompareResponse
 * list. It covers identity (id, name, fullName, image), price, market price and sales strings, a
 * category type, an attributeValue0 string and grouped parameters. Accessors store and return
 * values unchanged.
 */
package cn.melsavan.icfw.domain.response.showroom;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class ProductData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Starts as an empty string rather than null, so getPrice returns "" when nothing was set;
     * setPrice(null) can still make it null.
     */
    private String price = "";
    private String name;
    private String fullName;
    private String image;
    /**
     * Parameters grouped as ParameterGroupData, each a named list of ParameterData.
     */
    private List<ParameterGroupData> parameterGroups;
    private String sales;
    /**
     * Both price and marketPrice are strings, so any arithmetic or comparison needs parsing first.
     */
    private String marketPrice;
    /**
     * Stored as given; nothing in this class reads it.
     */
    private String attributeValue0;
    private String categoryType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ParameterGroupData> getParameterGroups() {
        return parameterGroups;
    }

    public void setParameterGroups(List<ParameterGroupData> parameterGroups) {
        this.parameterGroups = parameterGroups;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getAttributeValue0() {
        return attributeValue0;
    }

    public void setAttributeValue0(String attributeValue0) {
        this.attributeValue0 = attributeValue0;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}
