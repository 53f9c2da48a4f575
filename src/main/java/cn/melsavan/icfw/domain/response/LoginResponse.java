/*
 * Carries a role list, shop, cloud center and member data; IndexResponse and QueryHomePageResponse
 * extend it to reuse these fields.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CloudData;

import java.util.List;

public class LoginResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private List<RoleData> roles;
    /**
     * Starts as a new ShopData so getShop is non-null on a fresh object, unless setShop(null) is
     * called.
     */
    private ShopData shop = new ShopData();
    private CloudData cloudCenter;
    private MemberData member;

    public ShopData getShop() {
        return shop;
    }

    public void setShop(ShopData shop) {
        this.shop = shop;
    }

    /**
     * The accessors use the singular name role while the field is roles.
     */
    public List<RoleData> getRole() {
        return roles;
    }

    public void setRole(List<RoleData> role) {
        this.roles = role;
    }

    public CloudData getCloudCenter() {
        return cloudCenter;
    }

    public void setCloudCenter(CloudData cloudCenter) {
        this.cloudCenter = cloudCenter;
    }

    public MemberData getMember() {
        return member;
    }

    public void setMember(MemberData member) {
        this.member = member;
    }

}
