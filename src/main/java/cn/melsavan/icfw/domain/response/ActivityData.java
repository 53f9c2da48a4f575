/*
 * Realm-persisted, serializable record of an activity made of fifteen string fields, all starting
 * as empty strings. Each public getX/setX reads or writes through the matching realmGet$/realmSet$
 * method instead of the field. Those are the methods Realm's generated proxy overrides when the
 * object is managed, so the same call works on a detached instance and on one held by Realm.
 * Dates, counts and state are kept as raw strings, and no parsing or validation happens here.
 */
package cn.melsavan.icfw.domain.response;

import io.realm.ActivityDataRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class ActivityData implements RealmModel, Serializable, ActivityDataRealmProxyInterface {
	/**
	 * define serializable id
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * On a Realm-managed instance the proxy's realmGet$/realmSet$ overrides serve the values, so
	 * these fields only hold data for a detached object.
	 */
	private String id;
	private String title;
	private String summary;
	private String address;
	private String cover;
	private String desc;
	private String beginDate;
	private String endDate;
	private String publishDate;
	private String content;
	private String shape;
	private String type;
	private String state;
	private String path;
	/**
	 * Kept as text like the other fields, so callers must parse it before doing arithmetic; the
	 * constructor starts it at an empty string, not "0".
	 */
	private String attendCount;// attend count

	/**
	 * Realm needs a public no-arg constructor to create instances. Each field is set through
	 * realmSet$ so a fresh object returns "" rather than null from every getter; a setter can
	 * still store null afterwards.
	 */
	public ActivityData(){
		// no-arg constructor just for realm. Don't delete.
		realmSet$id("");
		realmSet$title("");
		realmSet$summary("");
		realmSet$address("");
		realmSet$cover("");
		realmSet$desc("");
		realmSet$beginDate("");
		realmSet$endDate("");
		realmSet$publishDate("");
		realmSet$content("");
		realmSet$shape("");
		realmSet$type("");
		realmSet$state("");
		realmSet$path("");
		realmSet$attendCount("");
	}

	/**
	 * Like every getter here, delegates to realmGet$ so a managed proxy can supply the stored
	 * value instead of the field.
	 */
	public String getShape() {
		return realmGet$shape();
	}

	/**
	 * Like every setter here, routes through realmSet$; on a managed object Realm accepts the
	 * write only inside a write transaction.
	 */
	public void setShape(String shape) {
		realmSet$shape(shape);
	}

	public String getId() {
		return realmGet$id();
	}

	public void setId(String id) {
		realmSet$id(id);
	}

	public String getTitle() {
		return realmGet$title();
	}

	public void setTitle(String title) {
		realmSet$title(title);
	}

	public String getAddress() {
		return realmGet$address();
	}

	public void setAddress(String address) {
		realmSet$address(address);
	}

	public String getCover() {
		return realmGet$cover();
	}

	public void setCover(String cover) {
		realmSet$cover(cover);
	}

	public String getDesc() {
		return realmGet$desc();
	}

	public void setDesc(String desc) {
		realmSet$desc(desc);
	}

	public String getBeginDate() {
		return realmGet$beginDate();
	}

	public void setBeginDate(String beginDate) {
		realmSet$beginDate(beginDate);
	}

	public String getEndDate() {
		return realmGet$endDate();
	}

	public void setEndDate(String endDate) {
		realmSet$endDate(endDate);
	}

	public String getPublishDate() {
		return realmGet$publishDate();
	}

	public void setPublishDate(String publishDate) {
		realmSet$publishDate(publishDate);
	}

	public String getContent() {
		return realmGet$content();
	}

	public void setContent(String content) {
		realmSet$content(content);
	}

	public String getSummary() {
		return realmGet$summary();
	}

	public void setSummary(String summary) {
		realmSet$summary(summary);
	}

	public String getType() {
		return realmGet$type();
	}

	public void setType(String type) {
		realmSet$type(type);
	}

	public String getState() {
		return realmGet$state();
	}

	public void setState(String state) {
		realmSet$state(state);
	}

	public String getPath() {
		return realmGet$path();
	}

	public void setPath(String path) {
		realmSet$path(path);
	}

	public String getAttendCount() {
		return realmGet$attendCount();
	}

	public void setAttendCount(String attendCount) {
		realmSet$attendCount(attendCount);
	}


	/**
	 * Direct field accessors for the detached case: the proxy interface requires one getter and
	 * one setter per persisted field, and Realm's generated subclass replaces them for managed
	 * objects.
	 */
	@Override
	public String realmGet$address() {
		return address;
	}

	@Override
	public String realmGet$attendCount() {
		return attendCount;
	}

	@Override
	public String realmGet$beginDate() {
		return beginDate;
	}

	@Override
	public String realmGet$content() {
		return content;
	}

	@Override
	public String realmGet$cover() {
		return cover;
	}

	@Override
	public String realmGet$desc() {
		return desc;
	}

	@Override
	public String realmGet$endDate() {
		return endDate;
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$path() {
		return path;
	}

	@Override
	public String realmGet$publishDate() {
		return publishDate;
	}

	@Override
	public String realmGet$shape() {
		return shape;
	}

	@Override
	public String realmGet$state() {
		return state;
	}

	@Override
	public String realmGet$summary() {
		return summary;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public String realmGet$type() {
		return type;
	}

	/**
	 * Assigns the argument as-is, null included, with no trimming or validation.
	 */
	@Override
	public void realmSet$address(String address) {
		this.address = address;
	}

	@Override
	public void realmSet$attendCount(String attendCount) {
		this.attendCount = attendCount;
	}

	@Override
	public void realmSet$beginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	@Override
	public void realmSet$content(String content) {
		this.content = content;
	}

	@Override
	public void realmSet$cover(String cover) {
		this.cover = cover;
	}

	@Override
	public void realmSet$desc(String desc) {
		this.desc = desc;
	}

	@Override
	public void realmSet$endDate(String endDate) {
		this.endDate = endDate;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public void realmSet$path(String path) {
		this.path = path;
	}

	@Override
	public void realmSet$publishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	@Override
	public void realmSet$shape(String shape) {
		this.shape = shape;
	}

	@Override
	public void realmSet$state(String state) {
		this.state = state;
	}

	@Override
	public void realmSet$summary(String summary) {
		this.summary = summary;
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}

	@Override
	public void realmSet$type(String type) {
		this.type = type;
	}
}
