/*
 * Holds one service record as a Realm model with eight string fields, keyed by a unique id. Each
 * public getter and setter goes through the matching realmGet$ or realmSet$ method instead of
 * touching its field. When a Realm proxy subclass overrides those methods, reads and writes reach
 * the stored object. On a plain unmanaged instance they simply read and write the fields below.
 */
package cn.melsavan.icfw.realm.bean;

import io.realm.RealmObject;
import io.realm.ServiceItemRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class ServiceItem extends RealmObject implements ServiceItemRealmProxyInterface {
    /**
     * Realm primary key: no two stored objects can share an id, and lookups or updates by key use
     * it.
     */
    @PrimaryKey
    private String id;

    /**
     * Realm refuses to store a null type, so set it before saving.
     */
    @Required
    private String type;

    private String name;

    private String sort;

    private String content;

    private String iconName;

    private String function;

    private String uuId;

    /**
     * Calls realmGet$id rather than reading the field, so that a managed proxy can return the
     * persisted value; every accessor below follows the same pattern.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getSort() {
        return realmGet$sort();
    }

    public void setSort(String sort) {
        realmSet$sort(sort);
    }


    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getIconName() {
        return realmGet$iconName();
    }

    public void setIconName(String iconName) {
        realmSet$iconName(iconName);
    }

    public String getFunction() {
        return realmGet$function();
    }

    public void setFunction(String function) {
        realmSet$function(function);
    }

    public String getUuId() {
        return realmGet$uuId();
    }

    public void setUuId(String uuId) {
        realmSet$uuId(uuId);
    }

    /**
     * These overrides are the unmanaged path: each one returns its plain field directly.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$function() {
        return function;
    }

    @Override
    public String realmGet$iconName() {
        return iconName;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$sort() {
        return sort;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$uuId() {
        return uuId;
    }

    /**
     * Plain field assignment; with no proxy involved, these setters change only the in-memory
     * object.
     */
    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$function(String function) {
        this.function = function;
    }

    @Override
    public void realmSet$iconName(String iconName) {
        this.iconName = iconName;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sort(String sort) {
        this.sort = sort;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$uuId(String uuId) {
        this.uuId = uuId;
    }

}
