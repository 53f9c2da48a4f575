/*
 * Extends LMResponse with what a login reply carries: a shop, a list of roles, a cloud-center
 * record and a member. QueryHomePageResponse extends this class, so it carries the same fields.
 */
package cn.melsavan.module_login.mvp.model.response;

import cn.melsavan.module_login.mvp.model.entity.user.MemberData;
import cn.melsavan.module_login.mvp.model.entity.user.RoleData;

import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.commonservice.login.bean.shop.ShopData;

import http.LMResponse;

import java.util.List;

public class LoginResponse extends LMResponse {

    /**
     * Starts as an empty ShopData rather than null, so getShop is non-null unless setShop(null) is
     * called. roles, cloudCenter and member all start null.
     */
    private ShopData shop = new ShopData();
    private List<RoleData> roles;

    private CloudData cloudCenter;

    private MemberData member;

    public ShopData getShop() {
        return shop;
    }

    public void setShop(ShopData shop) {
        this.shop = shop;
    }

    /**
     * The accessors are named getRole and setRole while the field is roles. The list may be null.
     */
    public List<RoleData> getRole() {
        return roles;
    }

    public void setRole(List<RoleData> roles) {
        this.roles = roles;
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
