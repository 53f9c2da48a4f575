/*
 * Serializable brand entry holding an English name, a display name and a logo value, all strings
 * that stay null until set.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

/**
 * 数据结构体.
 */
public class CarBrandData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each field is set and read as given; no trimming or validation happens here.
     */
    private String brandEnglish;
    private String brandName;
    private String brandLogo;

    public String getBrandEnglish() {
        return brandEnglish;
    }

    public void setBrandEnglish(String brandEnglish) {
        this.brandEnglish = brandEnglish;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
