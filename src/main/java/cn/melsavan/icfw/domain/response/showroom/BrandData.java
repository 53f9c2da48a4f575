/*
 * Serializable brand entry that ListBrandResponse returns in a list: an id, a name, a logo and a
 * count, plus the brand's SeriesData list, which in turn holds ProductData. Every value is a
 * string or a list kept as given, and the class does no conversion.
 */
package cn.melsavan.icfw.domain.response.showroom;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class BrandData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String logo;
    /**
     * The getter returns the same list reference it stores, so changes made through it show in
     * this object.
     */
    private List<SeriesData> series;
    private String id;
    private String name;
    private String count;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<SeriesData> getSeries() {
        return series;
    }

    public void setSeries(List<SeriesData> series) {
        this.series = series;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
