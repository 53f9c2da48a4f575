/*
 * Serializable series entry nested in BrandData.series. It holds identity and display fields, the
 * manufacturer and category, the owning brandId, the lowest and highest prices, a count and the
 * series' own ProductData list. All values are plain strings or lists held by reference, with no
 * checks.
 */
package cn.melsavan.icfw.domain.response.showroom;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class SeriesData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String manufacturer;
    private String id;
    private String image;
    private String category;
    private String name;
    /**
     * Stored as given; this class builds nothing from it.
     */
    private String staticPath;
    /**
     * brandId is kept apart from the BrandData that holds this series, and nothing here keeps the
     * two in step.
     */
    private String brandId;
    /**
     * Prices are strings, so lowestPrice and highestPrice must be parsed before comparing; as
     * text, "9" sorts after "10".
     */
    private String lowestPrice;
    /**
     * count is a string and is not derived from products.size(), so the two values can differ.
     */
    private String count;
    private List<ProductData> products;
    private String highestPrice;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaticPath() {
        return staticPath;
    }

    public void setStaticPath(String staticPath) {
        this.staticPath = staticPath;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ProductData> getProducts() {
        return products;
    }

    public void setProducts(List<ProductData> products) {
        this.products = products;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }
}
