/*
 * Realm-persistable, serializable record of one car-series image, holding an id, name, style and
 * file path as plain strings behind getters and setters.
 */
package cn.melsavan.icfw.domain;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * 车系图片信息表。
 */

@RealmClass
public class CarImgData implements Serializable,RealmModel {

    private static final long serialVersionUID = 1L;

    private  String  id;
    private String name;
    private String style;
    private String path;

    /**
     * Realm needs this public no-argument constructor; the empty strings keep every getter
     * non-null until a setter is handed null.
     */
    public CarImgData(){
        id = "";
        name = "";
        style = "";
        path = "";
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

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
