/*
 * Describes one member rank with its id, name, image, member count, point value, card template,
 * state, rights list and three discount values.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberRankData implements Serializable {

    private String id = "";
    private String name = "";
    private String image;
    private String memberCount;
    private String point = "";
    private MemberCardTemplateData template;
    private String state;
    /**
     * Starts as an empty list rather than null.
     */
    private List<RightsCategoryData> rights = new ArrayList<RightsCategoryData>();
    private String maintenanceHourDiscount;
    private String onlineAppointDiscount;
    private String onlinePayDiscount;

}
