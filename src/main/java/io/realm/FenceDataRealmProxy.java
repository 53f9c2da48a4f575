/*
 * Backs the FenceData model with one row of the class_FenceData table. Each of its 25 fields is
 * read from or written to a column whose position is held in a FenceDataColumnInfo, while the row
 * and its owning Realm live in a ProxyState. A proxy has to be built while BaseRealm.objectContext
 * holds the realm, row and column info for the current thread, because the constructor and the
 * accessors take their state from it on first use. The static members declare and check the table
 * layout, fill rows from JSON objects or streams, copy or insert unmanaged objects (following the
 * areaData link into AreaDataRealmProxy), and make unmanaged copies back out. Copies share
 * identity maps keyed by the source object, so an object reached twice is handled once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import cn.melsavan.icfw.domain.AreaData;
import cn.melsavan.icfw.domain.response.FenceData;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to exactly one table row. Identity for equals and hashCode comes from the
 * Realm path, the table name and the row index, not from the field values.
 */
public class FenceDataRealmProxy extends FenceData
    implements RealmObjectProxy, FenceDataRealmProxyInterface {

    /**
     * Maps every FenceData field to its column position in one concrete table, so accessors
     * address cells by number instead of by name. The same 25 names drive the lookups in the
     * constructor and the name-to-index map kept by the base class.
     */
    static final class FenceDataColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column of the id primary key. realmGet$id reads it, and validateTable uses it to confirm
         * that the column accepts nulls. Each field below follows the same pattern: it holds the
         * position of the column with the matching name, found in the constructor.
         */
        public long idIndex;
        public long creatorIdIndex;
        public long nameIndex;
        public long typeIndex;
        public long categoryIndex;
        public long fleetIdIndex;
        public long triggerMethodIndex;
        public long startTimeIndex;
        public long endTimeIndex;
        public long rectLng1Index;
        public long rectLat1Index;
        public long rectLng2Index;
        public long rectLat2Index;
        public long rectLng3Index;
        public long rectLat3Index;
        public long rectLng4Index;
        public long rectLat4Index;
        public long circleLngIndex;
        public long circleLatIndex;
        public long radiusIndex;
        public long polygonIndex;
        public long fullNameIndex;
        /**
         * Position of the link column into class_AreaData. It is read with isNullLink and getLink
         * rather than getString, and written with setLink or nullifyLink.
         */
        public long areaDataIndex;
        public long isEnabledIndex;
        public long overspeedIndex;

        /**
         * Resolves all 25 names against the given table, in schema order. The path and class name
         * are only passed on to getValidColumnIndex. The map is published at the very end, so an
         * exception from any lookup leaves no partly filled map behind.
         */
        FenceDataColumnInfo(String path, Table table) {
            // Collects name-to-index pairs for lookup by name, sized for the 25 fields this class
            // declares.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(25);

            this.idIndex = getValidColumnIndex(path, table, "FenceData", "id");
            indicesMap.put("id", this.idIndex);

            this.creatorIdIndex = getValidColumnIndex(path, table, "FenceData", "creatorId");
            indicesMap.put("creatorId", this.creatorIdIndex);

            this.nameIndex = getValidColumnIndex(path, table, "FenceData", "name");
            indicesMap.put("name", this.nameIndex);

            this.typeIndex = getValidColumnIndex(path, table, "FenceData", "type");
            indicesMap.put("type", this.typeIndex);

            this.categoryIndex = getValidColumnIndex(path, table, "FenceData", "category");
            indicesMap.put("category", this.categoryIndex);

            this.fleetIdIndex = getValidColumnIndex(path, table, "FenceData", "fleetId");
            indicesMap.put("fleetId", this.fleetIdIndex);

            this.triggerMethodIndex = getValidColumnIndex(path, table, "FenceData", "triggerMethod");
            indicesMap.put("triggerMethod", this.triggerMethodIndex);

            this.startTimeIndex = getValidColumnIndex(path, table, "FenceData", "startTime");
            indicesMap.put("startTime", this.startTimeIndex);

            this.endTimeIndex = getValidColumnIndex(path, table, "FenceData", "endTime");
            indicesMap.put("endTime", this.endTimeIndex);

            this.rectLng1Index = getValidColumnIndex(path, table, "FenceData", "rectLng1");
            indicesMap.put("rectLng1", this.rectLng1Index);

            this.rectLat1Index = getValidColumnIndex(path, table, "FenceData", "rectLat1");
            indicesMap.put("rectLat1", this.rectLat1Index);

            this.rectLng2Index = getValidColumnIndex(path, table, "FenceData", "rectLng2");
            indicesMap.put("rectLng2", this.rectLng2Index);

            this.rectLat2Index = getValidColumnIndex(path, table, "FenceData", "rectLat2");
            indicesMap.put("rectLat2", this.rectLat2Index);

            this.rectLng3Index = getValidColumnIndex(path, table, "FenceData", "rectLng3");
            indicesMap.put("rectLng3", this.rectLng3Index);

            this.rectLat3Index = getValidColumnIndex(path, table, "FenceData", "rectLat3");
            indicesMap.put("rectLat3", this.rectLat3Index);

            this.rectLng4Index = getValidColumnIndex(path, table, "FenceData", "rectLng4");
            indicesMap.put("rectLng4", this.rectLng4Index);

            this.rectLat4Index = getValidColumnIndex(path, table, "FenceData", "rectLat4");
            indicesMap.put("rectLat4", this.rectLat4Index);

            this.circleLngIndex = getValidColumnIndex(path, table, "FenceData", "circleLng");
            indicesMap.put("circleLng", this.circleLngIndex);

            this.circleLatIndex = getValidColumnIndex(path, table, "FenceData", "circleLat");
            indicesMap.put("circleLat", this.circleLatIndex);

            this.radiusIndex = getValidColumnIndex(path, table, "FenceData", "radius");
            indicesMap.put("radius", this.radiusIndex);

            this.polygonIndex = getValidColumnIndex(path, table, "FenceData", "polygon");
            indicesMap.put("polygon", this.polygonIndex);

            this.fullNameIndex = getValidColumnIndex(path, table, "FenceData", "fullName");
            indicesMap.put("fullName", this.fullNameIndex);

            this.areaDataIndex = getValidColumnIndex(path, table, "FenceData", "areaData");
            indicesMap.put("areaData", this.areaDataIndex);

            this.isEnabledIndex = getValidColumnIndex(path, table, "FenceData", "isEnabled");
            indicesMap.put("isEnabled", this.isEnabledIndex);

            this.overspeedIndex = getValidColumnIndex(path, table, "FenceData", "overspeed");
            indicesMap.put("overspeed", this.overspeedIndex);

            // Hands the finished map to the base ColumnInfo. It is reached only after every lookup
            // above has returned.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final FenceDataColumnInfo otherInfo = (FenceDataColumnInfo) other;
            this.idIndex = otherInfo.idIndex;
            this.creatorIdIndex = otherInfo.creatorIdIndex;
            this.nameIndex = otherInfo.nameIndex;
            this.typeIndex = otherInfo.typeIndex;
            this.categoryIndex = otherInfo.categoryIndex;
            this.fleetIdIndex = otherInfo.fleetIdIndex;
            this.triggerMethodIndex = otherInfo.triggerMethodIndex;
            this.startTimeIndex = otherInfo.startTimeIndex;
            this.endTimeIndex = otherInfo.endTimeIndex;
            this.rectLng1Index = otherInfo.rectLng1Index;
            this.rectLat1Index = otherInfo.rectLat1Index;
            this.rectLng2Index = otherInfo.rectLng2Index;
            this.rectLat2Index = otherInfo.rectLat2Index;
            this.rectLng3Index = otherInfo.rectLng3Index;
            this.rectLat3Index = otherInfo.rectLat3Index;
            this.rectLng4Index = otherInfo.rectLng4Index;
            this.rectLat4Index = otherInfo.rectLat4Index;
            this.circleLngIndex = otherInfo.circleLngIndex;
            this.circleLatIndex = otherInfo.circleLatIndex;
            this.radiusIndex = otherInfo.radiusIndex;
            this.polygonIndex = otherInfo.polygonIndex;
            this.fullNameIndex = otherInfo.fullNameIndex;
            this.areaDataIndex = otherInfo.areaDataIndex;
            this.isEnabledIndex = otherInfo.isEnabledIndex;
            this.overspeedIndex = otherInfo.overspeedIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final FenceDataColumnInfo clone() {
            return (FenceDataColumnInfo) super.clone();
        }

    }
    /**
     * Column positions for the bound table. Only injectObjectContext assigns it, so it stays null
     * until the constructor or an accessor has run that method.
     */
    private FenceDataColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this proxy. It has no initializer and must keep none:
     * FenceData's own field initializers run inside the super constructor and may call an
     * overridden setter that fills this field. An initializer here would then reset it to null
     * before the proxy constructor body runs.
     */
    private ProxyState<FenceData> proxyState;
    /**
     * Field names in schema order, the same order createRealmObjectSchema and initTable use.
     * getFieldNames returns it unchanged.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Builds the list once per class load. It is wrapped unmodifiable at the end, so callers
        // of getFieldNames cannot add or remove names.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("creatorId");
        fieldNames.add("name");
        fieldNames.add("type");
        fieldNames.add("category");
        fieldNames.add("fleetId");
        fieldNames.add("triggerMethod");
        fieldNames.add("startTime");
        fieldNames.add("endTime");
        fieldNames.add("rectLng1");
        fieldNames.add("rectLat1");
        fieldNames.add("rectLng2");
        fieldNames.add("rectLat2");
        fieldNames.add("rectLng3");
        fieldNames.add("rectLat3");
        fieldNames.add("rectLng4");
        fieldNames.add("rectLat4");
        fieldNames.add("circleLng");
        fieldNames.add("circleLat");
        fieldNames.add("radius");
        fieldNames.add("polygon");
        fieldNames.add("fullName");
        fieldNames.add("areaData");
        fieldNames.add("isEnabled");
        fieldNames.add("overspeed");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * May only be invoked after BaseRealm.objectContext has been set on this thread.
     * createOrUpdateUsingJsonObject and copyOrUpdate do this inside a try whose finally clears it.
     */
    FenceDataRealmProxy() {
        // The state is already present when a FenceData field initializer reached an accessor
        // during the super constructor. Injecting again would replace that state with a second
        // ProxyState.
        if (proxyState == null) {
            injectObjectContext();
        }
        // Ends the construction phase. From then on, setter calls take the checked write path
        // through the Row instead of being dropped or written with the construction-time flag.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's current object context into this proxy: the column info, a new
     * ProxyState bound to this instance, the realm, the row, whether construction-time values are
     * accepted, and the excluded field names. The proxy keeps whatever context the caller set
     * last, so a wrong row in the context binds the proxy to that wrong row.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context carries a general ColumnInfo. The cast holds as long as the caller stored
        // the info that belongs to FenceData.
        this.columnInfo = (FenceDataColumnInfo) context.getColumnInfo();
        // FenceData.class is the model class the state reports; this proxy is the instance it
        // serves.
        this.proxyState = new ProxyState<FenceData>(FenceData.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Every setter reads this during construction. When it is false, values assigned by field
        // initializers are dropped instead of written to the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Only realmSet$areaData reads this. It skips the link when "areaData" is listed, which
        // createOrUpdateUsingJsonObject arranges when the JSON carries that key.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Binds state on demand for calls that arrive during the super constructor, checks that the
     * owning Realm can still be used, then reads the primary key cell. A null id is possible: the
     * column is nullable, and the lookup paths use findFirstNull to find such a row.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        // Checked before the read, so a call on a closed or otherwise invalid Realm fails before
        // the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // Returns the id text exactly as stored, or null for a null key.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is written once, when createObjectInternal or addEmptyRowWithPrimaryKey
     * creates the row, and this setter never stores its argument. During construction it returns
     * silently, so a FenceData initializer that assigns id is ignored. After construction every
     * call throws.
     */
    public void realmSet$id(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        // Primary Key

        if (!proxyState.isUnderConstruction()) {
            // The validity check runs first, so a call on a closed Realm reports that problem
            // instead of the primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$creatorId() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Reads the creatorId cell of the bound row. A null cell yields null, because initTable
        // created the column nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creatorIdIndex);
    }

    /**
     * Works in two modes. While the proxy is under construction, the value is either dropped or
     * written through the Table with a trailing true flag, without a Realm check. After
     * construction the Realm is checked and the value goes through the Row. In both modes null is
     * stored as a real null, because the column is nullable.
     */
    public void realmSet$creatorId(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // The update paths build their context with this flag false. An initializer default on
            // FenceData therefore never overwrites the stored creatorId of a row that is only
            // being wrapped.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row comes from the injected state, not from a parameter. It was fixed when the
            // context was read.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null initializer value becomes a null cell, the same result the
                // post-construction branch gives.
                row.getTable().setNull(columnInfo.creatorIdIndex, row.getIndex(), true);
                return;
            }
            // Writes the text with the row's index and the construction flag; the passed string is
            // stored as is, an empty string included.
            row.getTable().setString(columnInfo.creatorIdIndex, row.getIndex(), value, true);
            return;
        }

        // Reached only after setConstructionFinished. Here, unlike the construction branch, an
        // invalid Realm stops the write.
        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.creatorIdIndex);
            return;
        }
        // A non-null value replaces the cell text through the Row.
        row.setString(columnInfo.creatorIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Returns the name cell as stored. toString prints this value inside {name:...} and writes
        // the text null when the cell is null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Uses the same two-phase write as realmSet$creatorId. createOrUpdateUsingJsonObject calls it
     * only when the JSON has a "name" key, so a missing key keeps the name the row already had.
     */
    public void realmSet$name(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // With acceptance off, a default name from a FenceData initializer never reaches an
            // existing row that is being wrapped for update.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        // Reached after construction. A closed Realm fails here, before the name cell is changed.
        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.nameIndex);
            return;
        }
        row.setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$type() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Returned exactly as written. No list of allowed type values exists here, so any text,
        // including an empty string, comes back unchanged.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Writes the type column. A null clears the cell instead of being rejected, since initTable
     * made the column nullable and validateTable requires that it stays so.
     */
    public void realmSet$type(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // setNull on the Table with the row index is the construction-time counterpart of
                // row.setNull in the branch below.
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
            return;
        }
        row.setString(columnInfo.typeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$category() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // A plain string read. Nothing here turns the category into a number or enum, so any
        // comparison by callers is textual.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryIndex);
    }

    /**
     * During construction the value is dropped when the context refused initializer values;
     * otherwise it is stored, with null kept as null.
     */
    public void realmSet$category(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.categoryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.categoryIndex);
            return;
        }
        row.setString(columnInfo.categoryIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fleetId() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Returns the stored fleetId text, or null. JSON numbers reach this column in their string
        // form, because both JSON readers use string accessors.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fleetIdIndex);
    }

    /**
     * Writes fleetId. copy and update pass the source's value straight through, so a null on the
     * source clears this cell.
     */
    public void realmSet$fleetId(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fleetIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fleetIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.fleetIdIndex);
            return;
        }
        row.setString(columnInfo.fleetIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$triggerMethod() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Reads the triggerMethod cell of the bound row after the Realm check. To this class the
        // value is opaque text.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.triggerMethodIndex);
    }

    /**
     * Stores triggerMethod through the Table while under construction and through the Row
     * afterwards. Both routes reach the same cell through triggerMethodIndex.
     */
    public void realmSet$triggerMethod(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.triggerMethodIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.triggerMethodIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.triggerMethodIndex);
            return;
        }
        row.setString(columnInfo.triggerMethodIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$startTime() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Times are kept as strings. Nothing in this class parses them, so no format or range
        // applies when reading.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.startTimeIndex);
    }

    /**
     * Writes startTime as given. No check ties it to endTime, so a start after the end is stored
     * unchanged.
     */
    public void realmSet$startTime(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.startTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.startTimeIndex);
            return;
        }
        row.setString(columnInfo.startTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$endTime() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Returns the endTime text, or null when the cell holds null, as it does after
        // insertOrUpdate ran for a source whose endTime was null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.endTimeIndex);
    }

    /**
     * Writes endTime. After construction a null goes through row.setNull, which leaves a null cell
     * rather than empty text.
     */
    public void realmSet$endTime(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.endTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.endTimeIndex);
            return;
        }
        row.setString(columnInfo.endTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$rectLng1() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Longitude of the first rectangle corner, as stored text. The four corners are separate
        // columns, each read on its own.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rectLng1Index);
    }

    /**
     * Writes one of the eight rectangle coordinate columns. Nothing here checks that the eight
     * values form a rectangle or that they parse as numbers.
     */
    public void realmSet$rectLng1(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rectLng1Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rectLng1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.rectLng1Index);
            return;
        }
        row.setString(columnInfo.rectLng1Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$rectLat1() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Latitude text that goes with rectLng1. Reading one of the two columns never touches the
        // other.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rectLat1Index);
    }

    /**
     * Follows the same rules as the other corner setters. A pair can end up half set, for example
     * rectLng1 set and rectLat1 null, because each column is written alone.
     */
    public void realmSet$rectLat1(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rectLat1Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rectLat1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.rectLat1Index);
            return;
        }
        row.setString(columnInfo.rectLat1Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$rectLng2() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Longitude text of the second corner. toString prints it right after rectLat1, following
        // FIELD_NAMES order.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rectLng2Index);
    }

    /**
     * Writes rectLng2. During construction the write is skipped entirely when defaults are
     * refused, so the column keeps the value it already held.
     */
    public void realmSet$rectLng2(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rectLng2Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rectLng2Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.rectLng2Index);
            return;
        }
        row.setString(columnInfo.rectLng2Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$rectLat2() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Latitude text of the second corner, or null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rectLat2Index);
    }

    /**
     * Writes rectLat2. insert skips this column when the value is null, whereas this setter writes
     * the null.
     */
    public void realmSet$rectLat2(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rectLat2Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rectLat2Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.rectLat2Index);
            return;
        }
        row.setString(columnInfo.rectLat2Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$rectLng3() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Longitude text of the third corner.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rectLng3Index);
    }

    /**
     * Writes rectLng3 with the same two-phase logic. The position comes from columnInfo, so a
     * table whose column order differs is still addressed correctly once validateTable has built
     * the info.
     */
    public void realmSet$rectLng3(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rectLng3Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rectLng3Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.rectLng3Index);
            return;
        }
        row.setString(columnInfo.rectLng3Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$rectLat3() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Latitude text of the third corner, returned without conversion.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rectLat3Index);
    }

    /**
     * Writes rectLat3. The Realm validity check runs only on the post-construction path, not while
     * initializers run.
     */
    public void realmSet$rectLat3(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rectLat3Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rectLat3Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.rectLat3Index);
            return;
        }
        row.setString(columnInfo.rectLat3Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$rectLng4() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Longitude text of the fourth corner. Its value is independent of the other three
        // corners.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rectLng4Index);
    }

    /**
     * Writes rectLng4. Under construction the value either goes in with the construction flag or
     * is discarded, depending on the injected acceptance flag.
     */
    public void realmSet$rectLng4(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rectLng4Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rectLng4Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.rectLng4Index);
            return;
        }
        row.setString(columnInfo.rectLng4Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$rectLat4() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Latitude text of the fourth corner, the last rectangle column in FIELD_NAMES.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rectLat4Index);
    }

    /**
     * Writes rectLat4, the last of the eight rectangle columns. Each of the eight is set by its
     * own call, so the full set is written one column at a time.
     */
    public void realmSet$rectLat4(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rectLat4Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.rectLat4Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.rectLat4Index);
            return;
        }
        row.setString(columnInfo.rectLat4Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$circleLng() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Longitude text of the circle centre. A JSON number such as 116.4 arrives here as "116.4"
        // through getString or nextString.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.circleLngIndex);
    }

    /**
     * Writes circleLng. No check ties it to circleLat or radius, so a partly described circle is
     * stored as given.
     */
    public void realmSet$circleLng(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.circleLngIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.circleLngIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.circleLngIndex);
            return;
        }
        row.setString(columnInfo.circleLngIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$circleLat() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Latitude text of the circle centre, or null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.circleLatIndex);
    }

    /**
     * Writes circleLat. After construction, a write to an invalid Realm fails before the cell
     * changes.
     */
    public void realmSet$circleLat(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.circleLatIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.circleLatIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.circleLatIndex);
            return;
        }
        row.setString(columnInfo.circleLatIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$radius() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Radius as text. No unit or numeric range is applied when reading it.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.radiusIndex);
    }

    /**
     * Writes radius. The string is stored as is, so "500" and "500.0" stay different values.
     */
    public void realmSet$radius(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.radiusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.radiusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.radiusIndex);
            return;
        }
        row.setString(columnInfo.radiusIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$polygon() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Returns the whole polygon as a single string. The shape is not split into points here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.polygonIndex);
    }

    /**
     * Writes polygon as one string cell. Its content, which may be the JSON text of an array when
     * it comes from createOrUpdateUsingJsonObject, is not checked.
     */
    public void realmSet$polygon(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.polygonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.polygonIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.polygonIndex);
            return;
        }
        row.setString(columnInfo.polygonIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fullName() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Returns the fullName text, or null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullNameIndex);
    }

    /**
     * Writes fullName. copy and update call it right after polygon and before areaData, following
     * FIELD_NAMES order.
     */
    public void realmSet$fullName(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fullNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.fullNameIndex);
            return;
        }
        row.setString(columnInfo.fullNameIndex, value);
    }

    /**
     * Follows the link. A null link yields null; otherwise realm.get wraps the target row of
     * class_AreaData, found by the row index stored in this column, as an AreaData.
     */
    public AreaData realmGet$areaData() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null link means no AreaData is attached, and the method returns without touching
        // class_AreaData.
        if (proxyState.getRow$realm().isNullLink(columnInfo.areaDataIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(AreaData.class, proxyState.getRow$realm().getLink(columnInfo.areaDataIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the AreaData link. During construction an unmanaged value is first copied
     * into the Realm; after construction an unmanaged value is rejected. In both phases the target
     * must be valid and belong to this same Realm instance, and null clears the link.
     */
    public void realmSet$areaData(AreaData value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject lists areaData here when the JSON has that key. An
            // initializer value is then not copied into the Realm only to be replaced by the
            // JSON's own areaData later in that method.
            if (proxyState.getExcludeFields$realm().contains("areaData")) {
                return;
            }
            // An unmanaged initializer value becomes a managed copy first. The copy is reached
            // through a cast to Realm, so the owning realm must be a Realm instance for this step.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            // A null argument clears the link instead of storing a reference.
            if (value == null) {
                row.nullifyLink(columnInfo.areaDataIndex);
                return;
            }
            // Rejects a managed value whose row was deleted or whose Realm was closed.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Compares Realm instances by reference. A value from another instance is rejected
            // even when both instances use the same file path.
            if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Stores the target's row index in the link column, using the construction-time Table
            // write with the trailing true flag, like the string setters.
            row.getTable().setLink(columnInfo.areaDataIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // Past construction, the Realm must still be usable before the link changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.areaDataIndex);
            return;
        }
        // Unlike the construction branch, an unmanaged object is not copied here. The caller must
        // pass an object already stored in this Realm, such as the result of copyToRealm.
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link holds only the target's row index, read from the target's own proxy state.
        proxyState.getRow$realm().setLink(columnInfo.areaDataIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public String realmGet$isEnabled() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Reads isEnabled as text, not as a boolean. A JSON true stored through
        // createOrUpdateUsingJsonObject comes back as "true".
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isEnabledIndex);
    }

    /**
     * Writes the isEnabled string. Nothing here limits the values to any fixed set, so "1", "true"
     * and "yes" are all kept as given.
     */
    public void realmSet$isEnabled(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isEnabledIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.isEnabledIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.isEnabledIndex);
            return;
        }
        row.setString(columnInfo.isEnabledIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$overspeed() {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Returns the overspeed text, the last column in FIELD_NAMES, or null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.overspeedIndex);
    }

    /**
     * Writes overspeed, the last field that copy, update and both insert variants set for each
     * object.
     */
    public void realmSet$overspeed(String value) {
        if (proxyState == null) {
            // Called from constructor when initializing default fields
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.overspeedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.overspeedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        final Row row = proxyState.getRow$realm();
        if (value == null) {
            row.setNull(columnInfo.overspeedIndex);
            return;
        }
        row.setString(columnInfo.overspeedIndex, value);
    }

    /**
     * Declares the FenceData class in a RealmSchema and returns it. If the schema already contains
     * FenceData, that entry is returned untouched, with no check that its properties match.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("FenceData")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("FenceData");
            // id is the only property given true for the first two flags, matching the primary key
            // and search index that initTable puts on the id column. Every other string property
            // gets false for all three.
            realmObjectSchema.add(new Property("id", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("creatorId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("name", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("type", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("category", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("fleetId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("triggerMethod", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("startTime", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("endTime", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("rectLng1", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("rectLat1", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("rectLng2", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("rectLat2", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("rectLng3", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("rectLat3", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("rectLng4", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("rectLat4", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("circleLng", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("circleLat", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("radius", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("polygon", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("fullName", RealmFieldType.STRING, false, false, false));
            // AreaData has to exist first, since the areaData property is built from
            // realmSchema.get("AreaData"). The contains check keeps it from being declared twice.
            if (!realmSchema.contains("AreaData")) {
                AreaDataRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // Sits between fullName and isEnabled, the same position it holds in FIELD_NAMES and
            // in initTable.
            realmObjectSchema.add(new Property("areaData", RealmFieldType.OBJECT, realmSchema.get("AreaData")));
            realmObjectSchema.add(new Property("isEnabled", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("overspeed", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        // An existing declaration is returned as is; declaring FenceData again is avoided.
        return realmSchema.get("FenceData");
    }

    /**
     * Creates class_FenceData with 25 columns in FIELD_NAMES order when the table does not exist;
     * otherwise returns the existing table as is. validateTable is the method that checks an
     * existing layout.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_FenceData")) {
            Table table = sharedRealm.getTable("class_FenceData");
            // Every string column, id included, is created nullable (last argument true), which
            // validateTable later requires.
            table.addColumn(RealmFieldType.STRING, "id", true);
            table.addColumn(RealmFieldType.STRING, "creatorId", true);
            table.addColumn(RealmFieldType.STRING, "name", true);
            table.addColumn(RealmFieldType.STRING, "type", true);
            table.addColumn(RealmFieldType.STRING, "category", true);
            table.addColumn(RealmFieldType.STRING, "fleetId", true);
            table.addColumn(RealmFieldType.STRING, "triggerMethod", true);
            table.addColumn(RealmFieldType.STRING, "startTime", true);
            table.addColumn(RealmFieldType.STRING, "endTime", true);
            table.addColumn(RealmFieldType.STRING, "rectLng1", true);
            table.addColumn(RealmFieldType.STRING, "rectLat1", true);
            table.addColumn(RealmFieldType.STRING, "rectLng2", true);
            table.addColumn(RealmFieldType.STRING, "rectLat2", true);
            table.addColumn(RealmFieldType.STRING, "rectLng3", true);
            table.addColumn(RealmFieldType.STRING, "rectLat3", true);
            table.addColumn(RealmFieldType.STRING, "rectLng4", true);
            table.addColumn(RealmFieldType.STRING, "rectLat4", true);
            table.addColumn(RealmFieldType.STRING, "circleLng", true);
            table.addColumn(RealmFieldType.STRING, "circleLat", true);
            table.addColumn(RealmFieldType.STRING, "radius", true);
            table.addColumn(RealmFieldType.STRING, "polygon", true);
            table.addColumn(RealmFieldType.STRING, "fullName", true);
            // The link column needs its target table, so class_AreaData is created before
            // addColumnLink whenever it is missing.
            if (!sharedRealm.hasTable("class_AreaData")) {
                AreaDataRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "areaData", sharedRealm.getTable("class_AreaData"));
            table.addColumn(RealmFieldType.STRING, "isEnabled", true);
            table.addColumn(RealmFieldType.STRING, "overspeed", true);
            // The search index is added to id before id is made the primary key. validateTable
            // checks both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table gets no new columns here, even if its layout differs.
        return sharedRealm.getTable("class_FenceData");
    }

    /**
     * Checks an existing class_FenceData against what the accessors expect and returns new column
     * info on success. Every mismatch throws RealmMigrationNeededException naming the Realm path.
     * The column count is checked first, then presence, type and nullability for each field, with
     * extra checks for the id key and the areaData link.
     */
    public static FenceDataColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.hasTable("class_FenceData")) {
            Table table = sharedRealm.getTable("class_FenceData");
            final long columnCount = table.getColumnCount();
            // For example, a file with 24 columns fails at once. One with 26 fails unless
            // allowExtraColumns is true, in which case the count is only logged at debug level and
            // the checks go on.
            if (columnCount != 25) {
                if (columnCount < 25) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 25 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.debug("Field count is more than expected - expected 25 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 25 but was " + columnCount);
                }
            }
            // A name-to-type map over every column, extras included. The presence checks below are
            // therefore by name and do not depend on column order.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Built before the per-field checks, because the nullability tests need each column's
            // index. The object returned at the end is this same one.
            final FenceDataColumnInfo columnInfo = new FenceDataColumnInfo(sharedRealm.getPath(), table);

            // The id checks come first: present, STRING, nullable, the table's primary key, and
            // indexed.
            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("id") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'id' in existing Realm file.");
            }
            // The key column must accept null, matching the nullable column initTable creates and
            // the findFirstNull lookups used when an id is null.
            if (!table.isColumnNullable(columnInfo.idIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
            }
            // Compares the table's primary key column index with the index of the id column, so
            // any other key column fails.
            if (table.getPrimaryKey() != table.getColumnIndex("id")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
            }
            // Without the search index the layout differs from what initTable creates, so the file
            // is treated as needing migration.
            if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            // creatorId and every later string field get the same three checks in order: present,
            // of type STRING, nullable. The first failure throws, and later fields are not
            // inspected.
            if (!columnTypes.containsKey("creatorId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'creatorId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("creatorId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'creatorId' in existing Realm file.");
            }
            // Nullability matters here because the setters and insertOrUpdate write null into
            // these columns.
            if (!table.isColumnNullable(columnInfo.creatorIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'creatorId' is required. Either set @Required to field 'creatorId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("name")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("name") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.nameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("type")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("type") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.typeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("category")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'category' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("category") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'category' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.categoryIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'category' is required. Either set @Required to field 'category' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("fleetId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fleetId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("fleetId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'fleetId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.fleetIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fleetId' is required. Either set @Required to field 'fleetId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("triggerMethod")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'triggerMethod' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("triggerMethod") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'triggerMethod' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.triggerMethodIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'triggerMethod' is required. Either set @Required to field 'triggerMethod' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("startTime")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'startTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("startTime") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'startTime' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.startTimeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'startTime' is required. Either set @Required to field 'startTime' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("endTime")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'endTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("endTime") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'endTime' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.endTimeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'endTime' is required. Either set @Required to field 'endTime' or migrate using RealmObjectSchema.setNullable().");
            }
            // The eight rectangle columns are checked one by one. A file missing only rectLat4
            // fails at that field after the earlier seven pass.
            if (!columnTypes.containsKey("rectLng1")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rectLng1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("rectLng1") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rectLng1' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.rectLng1Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rectLng1' is required. Either set @Required to field 'rectLng1' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("rectLat1")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rectLat1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("rectLat1") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rectLat1' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.rectLat1Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rectLat1' is required. Either set @Required to field 'rectLat1' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("rectLng2")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rectLng2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("rectLng2") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rectLng2' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.rectLng2Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rectLng2' is required. Either set @Required to field 'rectLng2' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("rectLat2")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rectLat2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("rectLat2") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rectLat2' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.rectLat2Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rectLat2' is required. Either set @Required to field 'rectLat2' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("rectLng3")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rectLng3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("rectLng3") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rectLng3' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.rectLng3Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rectLng3' is required. Either set @Required to field 'rectLng3' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("rectLat3")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rectLat3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("rectLat3") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rectLat3' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.rectLat3Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rectLat3' is required. Either set @Required to field 'rectLat3' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("rectLng4")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rectLng4' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("rectLng4") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rectLng4' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.rectLng4Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rectLng4' is required. Either set @Required to field 'rectLng4' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("rectLat4")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rectLat4' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("rectLat4") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rectLat4' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.rectLat4Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rectLat4' is required. Either set @Required to field 'rectLat4' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("circleLng")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'circleLng' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("circleLng") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'circleLng' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.circleLngIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'circleLng' is required. Either set @Required to field 'circleLng' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("circleLat")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'circleLat' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("circleLat") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'circleLat' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.circleLatIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'circleLat' is required. Either set @Required to field 'circleLat' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("radius")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'radius' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("radius") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'radius' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.radiusIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'radius' is required. Either set @Required to field 'radius' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("polygon")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'polygon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("polygon") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'polygon' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.polygonIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'polygon' is required. Either set @Required to field 'polygon' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("fullName")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fullName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("fullName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'fullName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.fullNameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fullName' is required. Either set @Required to field 'fullName' or migrate using RealmObjectSchema.setNullable().");
            }
            // areaData is the only link field. It must exist, be of type OBJECT, point at an
            // existing class_AreaData, and its link target must have the same schema as that
            // table.
            if (!columnTypes.containsKey("areaData")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'areaData' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("areaData") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'AreaData' for field 'areaData'");
            }
            // The target table itself must exist before its schema can be compared.
            if (!sharedRealm.hasTable("class_AreaData")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_AreaData' for field 'areaData'");
            }
            // Fetched only after hasTable has confirmed the table exists.
            Table table_18 = sharedRealm.getTable("class_AreaData");
            // hasSameSchema compares the link's actual target table with class_AreaData. A link
            // into a table with a different layout fails here.
            if (!table.getLinkTarget(columnInfo.areaDataIndex).hasSameSchema(table_18)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'areaData': '" + table.getLinkTarget(columnInfo.areaDataIndex).getName() + "' expected - was '" + table_18.getName() + "'");
            }
            if (!columnTypes.containsKey("isEnabled")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isEnabled' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("isEnabled") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'isEnabled' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.isEnabledIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isEnabled' is required. Either set @Required to field 'isEnabled' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("overspeed")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'overspeed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("overspeed") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'overspeed' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.overspeedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'overspeed' is required. Either set @Required to field 'overspeed' or migrate using RealmObjectSchema.setNullable().");
            }
            // All checks passed; the accessors use this info to address cells.
            return columnInfo;
        } else {
            // A file without the FenceData table counts as needing migration instead of being
            // created here. initTable is the method that creates it.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'FenceData' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Returns the shared unmodifiable list built in the static block, not a new copy per call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates one FenceData from a JSONObject. With update true, an existing row with
     * the same id is wrapped and changed in place; otherwise, or when none is found, a new row is
     * created with that id. Each key present in the JSON is then written through the proxy's
     * setters: absent keys leave the row alone, JSON null writes null, and areaData recurses into
     * AreaDataRealmProxy with the same update flag.
     */
    @SuppressWarnings("cast")
    public static FenceData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most the name "areaData", so a capacity of one is enough.
        final List<String> excludeFields = new ArrayList<String>(1);
        FenceData obj = null;
        if (update) {
            Table table = realm.getTable(FenceData.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key. An update
            // without an id therefore looks for a row whose id is null. Example: {"name":"A"} with
            // update true renames such a row if one exists; otherwise creation below fails because
            // the key is absent.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // Table.NO_MATCH means no row has this id. obj then stays null and the create branch
            // runs.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row for the constructor to pick up. The false and the empty
                    // list refuse initializer defaults and exclusions, so FenceData initializers
                    // cannot overwrite the stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(FenceData.class), false, Collections.<String> emptyList());
                    // The constructor reads the context set just above. Building any other proxy
                    // in between would bind that proxy to this row instead.
                    obj = new io.realm.FenceDataRealmProxy();
                } finally {
                    // Cleared even when construction throws, so the next proxy built on this
                    // thread does not pick up this row by mistake.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding areaData keeps an initializer value from being copied into the Realm,
            // since the JSON's own areaData is applied further down in this method.
            if (json.has("areaData")) {
                excludeFields.add("areaData");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A key that is present but null creates a row with a null primary key.
                    obj = (io.realm.FenceDataRealmProxy) realm.createObjectInternal(FenceData.class, null, true, excludeFields);
                } else {
                    // getString converts ids that are not strings, so {"id": 7} creates a row
                    // keyed "7".
                    obj = (io.realm.FenceDataRealmProxy) realm.createObjectInternal(FenceData.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Creation needs the key, so a JSON object without "id" is rejected here. With
                // update true and a matching null-id row, the code returns before reaching this.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // The same rule holds for each field from here on: has(key) decides whether to write,
        // isNull(key) chooses null, and otherwise getString supplies the text.
        if (json.has("creatorId")) {
            if (json.isNull("creatorId")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$creatorId(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$creatorId((String) json.getString("creatorId"));
            }
        }
        // Only keys present in the JSON change the row. A partial body such as
        // {"id":"f1","name":"B"} with update true changes only the name of row f1.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("category")) {
            if (json.isNull("category")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$category(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$category((String) json.getString("category"));
            }
        }
        if (json.has("fleetId")) {
            if (json.isNull("fleetId")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$fleetId(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$fleetId((String) json.getString("fleetId"));
            }
        }
        if (json.has("triggerMethod")) {
            if (json.isNull("triggerMethod")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$triggerMethod(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$triggerMethod((String) json.getString("triggerMethod"));
            }
        }
        // startTime is stored as the text getString returns. A numeric value such as 42 becomes
        // "42" and is not converted any further.
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$startTime(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$startTime((String) json.getString("startTime"));
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$endTime(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$endTime((String) json.getString("endTime"));
            }
        }
        // The eight rectangle keys are handled independently. A body with only rectLng1 and
        // rectLat1 changes those two columns and leaves the other six as they were.
        if (json.has("rectLng1")) {
            if (json.isNull("rectLng1")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLng1(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLng1((String) json.getString("rectLng1"));
            }
        }
        if (json.has("rectLat1")) {
            if (json.isNull("rectLat1")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLat1(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLat1((String) json.getString("rectLat1"));
            }
        }
        if (json.has("rectLng2")) {
            if (json.isNull("rectLng2")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLng2(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLng2((String) json.getString("rectLng2"));
            }
        }
        if (json.has("rectLat2")) {
            if (json.isNull("rectLat2")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLat2(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLat2((String) json.getString("rectLat2"));
            }
        }
        if (json.has("rectLng3")) {
            if (json.isNull("rectLng3")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLng3(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLng3((String) json.getString("rectLng3"));
            }
        }
        if (json.has("rectLat3")) {
            if (json.isNull("rectLat3")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLat3(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLat3((String) json.getString("rectLat3"));
            }
        }
        if (json.has("rectLng4")) {
            if (json.isNull("rectLng4")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLng4(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLng4((String) json.getString("rectLng4"));
            }
        }
        if (json.has("rectLat4")) {
            if (json.isNull("rectLat4")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLat4(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$rectLat4((String) json.getString("rectLat4"));
            }
        }
        if (json.has("circleLng")) {
            if (json.isNull("circleLng")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$circleLng(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$circleLng((String) json.getString("circleLng"));
            }
        }
        if (json.has("circleLat")) {
            if (json.isNull("circleLat")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$circleLat(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$circleLat((String) json.getString("circleLat"));
            }
        }
        // A numeric radius such as 500 is stored as "500", because getString turns the number into
        // its string form.
        if (json.has("radius")) {
            if (json.isNull("radius")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$radius(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$radius((String) json.getString("radius"));
            }
        }
        // If polygon arrives as a JSON array, getString stores the array's JSON text:
        // [[1,2],[3,4]] becomes the string "[[1,2],[3,4]]".
        if (json.has("polygon")) {
            if (json.isNull("polygon")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$polygon(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$polygon((String) json.getString("polygon"));
            }
        }
        if (json.has("fullName")) {
            if (json.isNull("fullName")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$fullName(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$fullName((String) json.getString("fullName"));
            }
        }
        // A nested object is created or updated first, with the same update flag, and then linked.
        // JSON null clears the link.
        if (json.has("areaData")) {
            if (json.isNull("areaData")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$areaData(null);
            } else {
                // getJSONObject throws JSONException when the value is not an object, such as a
                // plain string, after the fields above have already been written to the row.
                AreaData areaDataObj = AreaDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("areaData"), update);
                ((FenceDataRealmProxyInterface) obj).realmSet$areaData(areaDataObj);
            }
        }
        // A boolean isEnabled such as true is stored as the text "true" by getString.
        if (json.has("isEnabled")) {
            if (json.isNull("isEnabled")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$isEnabled(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$isEnabled((String) json.getString("isEnabled"));
            }
        }
        if (json.has("overspeed")) {
            if (json.isNull("overspeed")) {
                ((FenceDataRealmProxyInterface) obj).realmSet$overspeed(null);
            } else {
                ((FenceDataRealmProxyInterface) obj).realmSet$overspeed((String) json.getString("overspeed"));
            }
        }
        // Returns the managed proxy, whether it was found by id or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a new unmanaged FenceData, then stores that object
     * with copyToRealm. Unlike createOrUpdateUsingJsonObject, it never looks up an existing row,
     * and the fields are set on the plain object rather than on a proxy row. Keys the model does
     * not know are skipped.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FenceData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks whether an "id" key was seen, since the key is required only once the whole
        // object has been read.
        boolean jsonHasPrimaryKey = false;
        // A plain FenceData, not a proxy. The setter calls below change its own fields, and
        // nothing reaches the Realm until copyToRealm.
        final FenceData obj = new FenceData();
        // The reader must sit at the start of an object; the matching endObject comes after the
        // loop.
        reader.beginObject();
        while (reader.hasNext()) {
            // Each pass reads one key, and the branch that follows must consume exactly that key's
            // value.
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token still has to be consumed with skipValue; otherwise the next
                // nextName call would meet the null value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // Set for a null id as well, so {"id": null} passes the key check and is stored
                // with a null primary key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("creatorId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$creatorId(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$creatorId((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                // nextString accepts strings and numbers, so {"name": 12} stores "12". A boolean
                // or a nested value makes it throw IllegalStateException instead.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("category")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$category(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$category((String) reader.nextString());
                }
            } else if (name.equals("fleetId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$fleetId(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$fleetId((String) reader.nextString());
                }
            } else if (name.equals("triggerMethod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$triggerMethod(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$triggerMethod((String) reader.nextString());
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$startTime(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$startTime((String) reader.nextString());
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$endTime(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$endTime((String) reader.nextString());
                }
            } else if (name.equals("rectLng1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLng1(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLng1((String) reader.nextString());
                }
            } else if (name.equals("rectLat1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLat1(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLat1((String) reader.nextString());
                }
            } else if (name.equals("rectLng2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLng2(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLng2((String) reader.nextString());
                }
            } else if (name.equals("rectLat2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLat2(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLat2((String) reader.nextString());
                }
            } else if (name.equals("rectLng3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLng3(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLng3((String) reader.nextString());
                }
            } else if (name.equals("rectLat3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLat3(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLat3((String) reader.nextString());
                }
            } else if (name.equals("rectLng4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLng4(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLng4((String) reader.nextString());
                }
            } else if (name.equals("rectLat4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLat4(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$rectLat4((String) reader.nextString());
                }
            } else if (name.equals("circleLng")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$circleLng(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$circleLng((String) reader.nextString());
                }
            } else if (name.equals("circleLat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$circleLat(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$circleLat((String) reader.nextString());
                }
            } else if (name.equals("radius")) {
                // A numeric radius token comes back from nextString in its string form, so 500 is
                // stored as "500".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$radius(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$radius((String) reader.nextString());
                }
            } else if (name.equals("polygon")) {
                // Unlike the JSONObject path, an array value here makes nextString throw
                // IllegalStateException, because this path does not turn arrays into text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$polygon(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$polygon((String) reader.nextString());
                }
            } else if (name.equals("fullName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$fullName(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$fullName((String) reader.nextString());
                }
            } else if (name.equals("areaData")) {
                // A null link value is consumed and the plain object's areaData is set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$areaData(null);
                } else {
                    // AreaDataRealmProxy reads the nested object from this same reader. It has to
                    // consume exactly that object so the loop's next nextName call lines up with
                    // the next FenceData key.
                    AreaData areaDataObj = AreaDataRealmProxy.createUsingJsonStream(realm, reader);
                    ((FenceDataRealmProxyInterface) obj).realmSet$areaData(areaDataObj);
                }
            } else if (name.equals("isEnabled")) {
                // A JSON boolean for isEnabled is not accepted by nextString and throws
                // IllegalStateException; only a string or a number is stored.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$isEnabled(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$isEnabled((String) reader.nextString());
                }
            } else if (name.equals("overspeed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FenceDataRealmProxyInterface) obj).realmSet$overspeed(null);
                } else {
                    ((FenceDataRealmProxyInterface) obj).realmSet$overspeed((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested or not.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. The id check comes only after the whole object has been
        // read.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Stores the plain object and returns the managed result of copyToRealm.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns a FenceData into a managed object of this Realm. It rejects objects owned by another
     * thread, returns objects already managed at this path unchanged, and reuses cached copies.
     * With update true it changes an existing row that has the same id; otherwise, or when no such
     * row exists, it creates a new row through copy.
     */
    public static FenceData copyOrUpdate(Realm realm, FenceData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check applies only to proxies that are attached to a Realm. An unmanaged
        // object passes, because its state has no realm.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object whose Realm has this path is returned as is, with no copying and no
        // update.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one operation, so an object
        // reached twice is turned into one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FenceData) cachedRealmObject;
        } else {
            FenceData realmObject = null;
            // Becomes false when no row with the id exists, so the call falls back to a plain
            // copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(FenceData.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The key is read from the source object, not from the JSON or the table.
                String value = ((FenceDataRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                // A null key is looked up as a null cell, matching the nullable id column.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Wraps the found row, refusing initializer defaults so the stored values
                        // stay intact until update overwrites them.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(FenceData.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.FenceDataRealmProxy();
                        // Registered before update runs, so a nested copy that reaches this source
                        // again gets this proxy and not a second row.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Cleared even if the constructor throws, so the thread's context is not
                        // left pointing at this row.
                        objectContext.clear();
                    }
                }
            }
            // Example: with update true and id "f1" already stored, update overwrites that row.
            // With update true and no "f1", or with update false, copy creates a new row.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies the other fields into it. The row is
     * created with construction defaults refused, and the source is put in the cache before any
     * field is copied. The update flag is only passed on to the nested areaData copy.
     */
    public static FenceData copy(Realm realm, FenceData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already copied in this pass returns its earlier copy, so a FenceData shared by
        // several parents yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FenceData) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            FenceData realmObject = (FenceData) realm.createObjectInternal(FenceData.class, ((FenceDataRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Recorded before the fields are copied, so a lookup of this source in the shared
            // cache during the nested areaData copy returns this proxy.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            // Copy all fields except the primary key
            ((FenceDataRealmProxyInterface) realmObject).realmSet$creatorId(((FenceDataRealmProxyInterface) newObject).realmGet$creatorId());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$name(((FenceDataRealmProxyInterface) newObject).realmGet$name());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$type(((FenceDataRealmProxyInterface) newObject).realmGet$type());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$category(((FenceDataRealmProxyInterface) newObject).realmGet$category());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$fleetId(((FenceDataRealmProxyInterface) newObject).realmGet$fleetId());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$triggerMethod(((FenceDataRealmProxyInterface) newObject).realmGet$triggerMethod());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$startTime(((FenceDataRealmProxyInterface) newObject).realmGet$startTime());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$endTime(((FenceDataRealmProxyInterface) newObject).realmGet$endTime());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLng1(((FenceDataRealmProxyInterface) newObject).realmGet$rectLng1());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLat1(((FenceDataRealmProxyInterface) newObject).realmGet$rectLat1());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLng2(((FenceDataRealmProxyInterface) newObject).realmGet$rectLng2());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLat2(((FenceDataRealmProxyInterface) newObject).realmGet$rectLat2());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLng3(((FenceDataRealmProxyInterface) newObject).realmGet$rectLng3());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLat3(((FenceDataRealmProxyInterface) newObject).realmGet$rectLat3());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLng4(((FenceDataRealmProxyInterface) newObject).realmGet$rectLng4());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLat4(((FenceDataRealmProxyInterface) newObject).realmGet$rectLat4());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$circleLng(((FenceDataRealmProxyInterface) newObject).realmGet$circleLng());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$circleLat(((FenceDataRealmProxyInterface) newObject).realmGet$circleLat());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$radius(((FenceDataRealmProxyInterface) newObject).realmGet$radius());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$polygon(((FenceDataRealmProxyInterface) newObject).realmGet$polygon());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$fullName(((FenceDataRealmProxyInterface) newObject).realmGet$fullName());

            // areaData goes through the cache first. A hit reuses an AreaData already copied in
            // this pass; otherwise copyOrUpdate copies or updates it with the same flag.
            AreaData areaDataObj = ((FenceDataRealmProxyInterface) newObject).realmGet$areaData();
            if (areaDataObj != null) {
                AreaData cacheareaData = (AreaData) cache.get(areaDataObj);
                if (cacheareaData != null) {
                    ((FenceDataRealmProxyInterface) realmObject).realmSet$areaData(cacheareaData);
                } else {
                    ((FenceDataRealmProxyInterface) realmObject).realmSet$areaData(AreaDataRealmProxy.copyOrUpdate(realm, areaDataObj, update, cache));
                }
            } else {
                ((FenceDataRealmProxyInterface) realmObject).realmSet$areaData(null);
            }
            ((FenceDataRealmProxyInterface) realmObject).realmSet$isEnabled(((FenceDataRealmProxyInterface) newObject).realmGet$isEnabled());
            ((FenceDataRealmProxyInterface) realmObject).realmSet$overspeed(((FenceDataRealmProxyInterface) newObject).realmGet$overspeed());
            // Returns the new managed proxy, with every field except id set through the
            // post-construction setters.
            return realmObject;
        }
    }


    /**
     * Writes an unmanaged FenceData straight into the table through native setters, without
     * creating a proxy, and returns its row index. It fails on an existing id, skips null fields
     * instead of writing null, and inserts the linked AreaData through the shared cache when that
     * has not been inserted already.
     */
    public static long insert(Realm realm, FenceData object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at this path is not written again; its own row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FenceData.class);
        // The raw table pointer goes to the static native setters used below.
        long tableNativePtr = table.getNativeTablePointer();
        FenceDataColumnInfo columnInfo = (FenceDataColumnInfo) realm.schema.getColumnInfo(FenceData.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((FenceDataRealmProxyInterface) object).realmGet$id();
        // A null id is looked up as a null key, the same way the JSON and copy paths do it.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No row carries this key, so a new row with the key is added.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // An existing key ends the insert with a duplicate-key error. insertOrUpdate is the
            // variant that reuses the row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the link is followed, so a nested insert that reaches this object again
        // gets this row index instead of inserting it twice.
        cache.put(object, rowIndex);
        // Only non-null values are written. A null field leaves the new row's cell as it was when
        // the row was added.
        String realmGet$creatorId = ((FenceDataRealmProxyInterface) object).realmGet$creatorId();
        if (realmGet$creatorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, realmGet$creatorId, false);
        }
        String realmGet$name = ((FenceDataRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$type = ((FenceDataRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$category = ((FenceDataRealmProxyInterface) object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        }
        String realmGet$fleetId = ((FenceDataRealmProxyInterface) object).realmGet$fleetId();
        if (realmGet$fleetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fleetIdIndex, rowIndex, realmGet$fleetId, false);
        }
        String realmGet$triggerMethod = ((FenceDataRealmProxyInterface) object).realmGet$triggerMethod();
        if (realmGet$triggerMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.triggerMethodIndex, rowIndex, realmGet$triggerMethod, false);
        }
        String realmGet$startTime = ((FenceDataRealmProxyInterface) object).realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime, false);
        }
        String realmGet$endTime = ((FenceDataRealmProxyInterface) object).realmGet$endTime();
        if (realmGet$endTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endTime, false);
        }
        String realmGet$rectLng1 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng1();
        if (realmGet$rectLng1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLng1Index, rowIndex, realmGet$rectLng1, false);
        }
        String realmGet$rectLat1 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat1();
        if (realmGet$rectLat1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLat1Index, rowIndex, realmGet$rectLat1, false);
        }
        String realmGet$rectLng2 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng2();
        if (realmGet$rectLng2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLng2Index, rowIndex, realmGet$rectLng2, false);
        }
        String realmGet$rectLat2 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat2();
        if (realmGet$rectLat2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLat2Index, rowIndex, realmGet$rectLat2, false);
        }
        String realmGet$rectLng3 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng3();
        if (realmGet$rectLng3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLng3Index, rowIndex, realmGet$rectLng3, false);
        }
        String realmGet$rectLat3 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat3();
        if (realmGet$rectLat3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLat3Index, rowIndex, realmGet$rectLat3, false);
        }
        String realmGet$rectLng4 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng4();
        if (realmGet$rectLng4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLng4Index, rowIndex, realmGet$rectLng4, false);
        }
        String realmGet$rectLat4 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat4();
        if (realmGet$rectLat4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLat4Index, rowIndex, realmGet$rectLat4, false);
        }
        String realmGet$circleLng = ((FenceDataRealmProxyInterface) object).realmGet$circleLng();
        if (realmGet$circleLng != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.circleLngIndex, rowIndex, realmGet$circleLng, false);
        }
        String realmGet$circleLat = ((FenceDataRealmProxyInterface) object).realmGet$circleLat();
        if (realmGet$circleLat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.circleLatIndex, rowIndex, realmGet$circleLat, false);
        }
        String realmGet$radius = ((FenceDataRealmProxyInterface) object).realmGet$radius();
        if (realmGet$radius != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.radiusIndex, rowIndex, realmGet$radius, false);
        }
        String realmGet$polygon = ((FenceDataRealmProxyInterface) object).realmGet$polygon();
        if (realmGet$polygon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.polygonIndex, rowIndex, realmGet$polygon, false);
        }
        String realmGet$fullName = ((FenceDataRealmProxyInterface) object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
        }

        // The link target is inserted with AreaDataRealmProxy.insert unless the cache already
        // holds its row index; the link then stores that index.
        AreaData areaDataObj = ((FenceDataRealmProxyInterface) object).realmGet$areaData();
        if (areaDataObj != null) {
            Long cacheareaData = cache.get(areaDataObj);
            if (cacheareaData == null) {
                cacheareaData = AreaDataRealmProxy.insert(realm, areaDataObj, cache);
            }
            // Only reached for a non-null areaData; with no AreaData the link column is not
            // written at all.
            Table.nativeSetLink(tableNativePtr, columnInfo.areaDataIndex, rowIndex, cacheareaData, false);
        }
        String realmGet$isEnabled = ((FenceDataRealmProxyInterface) object).realmGet$isEnabled();
        if (realmGet$isEnabled != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isEnabledIndex, rowIndex, realmGet$isEnabled, false);
        }
        String realmGet$overspeed = ((FenceDataRealmProxyInterface) object).realmGet$overspeed();
        if (realmGet$overspeed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.overspeedIndex, rowIndex, realmGet$overspeed, false);
        }
        // The row index is the caller's handle on the written object; no proxy is created.
        return rowIndex;
    }

    /**
     * Batch form of insert over an iterator of FenceData. The table pointer, column info and key
     * column are fetched once for the whole batch. Each object not yet in the cache is handled as
     * in the single-object insert, including the duplicate-key failure.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FenceData.class);
        long tableNativePtr = table.getNativeTablePointer();
        FenceDataColumnInfo columnInfo = (FenceDataColumnInfo) realm.schema.getColumnInfo(FenceData.class);
        long pkColumnIndex = table.getPrimaryKey();
        FenceData object = null;
        while (objects.hasNext()) {
            // The cast fails with ClassCastException if the iterator yields any other model class.
            object = (FenceData) objects.next();
            // Objects already recorded, for example reached earlier as a link from another object,
            // are skipped.
            if(!cache.containsKey(object)) {
                // A managed object from this same Realm path only adds its row index to the cache.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((FenceDataRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    // A duplicate key stops the whole batch at this object; objects written
                    // earlier in the loop stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$creatorId = ((FenceDataRealmProxyInterface) object).realmGet$creatorId();
                if (realmGet$creatorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, realmGet$creatorId, false);
                }
                String realmGet$name = ((FenceDataRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$type = ((FenceDataRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                String realmGet$category = ((FenceDataRealmProxyInterface) object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
                }
                String realmGet$fleetId = ((FenceDataRealmProxyInterface) object).realmGet$fleetId();
                if (realmGet$fleetId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fleetIdIndex, rowIndex, realmGet$fleetId, false);
                }
                String realmGet$triggerMethod = ((FenceDataRealmProxyInterface) object).realmGet$triggerMethod();
                if (realmGet$triggerMethod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.triggerMethodIndex, rowIndex, realmGet$triggerMethod, false);
                }
                String realmGet$startTime = ((FenceDataRealmProxyInterface) object).realmGet$startTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime, false);
                }
                String realmGet$endTime = ((FenceDataRealmProxyInterface) object).realmGet$endTime();
                if (realmGet$endTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endTime, false);
                }
                String realmGet$rectLng1 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng1();
                if (realmGet$rectLng1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLng1Index, rowIndex, realmGet$rectLng1, false);
                }
                String realmGet$rectLat1 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat1();
                if (realmGet$rectLat1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLat1Index, rowIndex, realmGet$rectLat1, false);
                }
                String realmGet$rectLng2 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng2();
                if (realmGet$rectLng2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLng2Index, rowIndex, realmGet$rectLng2, false);
                }
                String realmGet$rectLat2 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat2();
                if (realmGet$rectLat2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLat2Index, rowIndex, realmGet$rectLat2, false);
                }
                String realmGet$rectLng3 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng3();
                if (realmGet$rectLng3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLng3Index, rowIndex, realmGet$rectLng3, false);
                }
                String realmGet$rectLat3 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat3();
                if (realmGet$rectLat3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLat3Index, rowIndex, realmGet$rectLat3, false);
                }
                String realmGet$rectLng4 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng4();
                if (realmGet$rectLng4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLng4Index, rowIndex, realmGet$rectLng4, false);
                }
                String realmGet$rectLat4 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat4();
                if (realmGet$rectLat4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLat4Index, rowIndex, realmGet$rectLat4, false);
                }
                String realmGet$circleLng = ((FenceDataRealmProxyInterface) object).realmGet$circleLng();
                if (realmGet$circleLng != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.circleLngIndex, rowIndex, realmGet$circleLng, false);
                }
                String realmGet$circleLat = ((FenceDataRealmProxyInterface) object).realmGet$circleLat();
                if (realmGet$circleLat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.circleLatIndex, rowIndex, realmGet$circleLat, false);
                }
                String realmGet$radius = ((FenceDataRealmProxyInterface) object).realmGet$radius();
                if (realmGet$radius != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.radiusIndex, rowIndex, realmGet$radius, false);
                }
                String realmGet$polygon = ((FenceDataRealmProxyInterface) object).realmGet$polygon();
                if (realmGet$polygon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.polygonIndex, rowIndex, realmGet$polygon, false);
                }
                String realmGet$fullName = ((FenceDataRealmProxyInterface) object).realmGet$fullName();
                if (realmGet$fullName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
                }

                AreaData areaDataObj = ((FenceDataRealmProxyInterface) object).realmGet$areaData();
                if (areaDataObj != null) {
                    Long cacheareaData = cache.get(areaDataObj);
                    if (cacheareaData == null) {
                        cacheareaData = AreaDataRealmProxy.insert(realm, areaDataObj, cache);
                    }
                    // Writes the link through the Table wrapper instead of the native static
                    // setter used for the strings; both take the same column, row and target
                    // index.
                    table.setLink(columnInfo.areaDataIndex, rowIndex, cacheareaData, false);
                }
                String realmGet$isEnabled = ((FenceDataRealmProxyInterface) object).realmGet$isEnabled();
                if (realmGet$isEnabled != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isEnabledIndex, rowIndex, realmGet$isEnabled, false);
                }
                String realmGet$overspeed = ((FenceDataRealmProxyInterface) object).realmGet$overspeed();
                if (realmGet$overspeed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.overspeedIndex, rowIndex, realmGet$overspeed, false);
                }
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same id is reused instead of failing, and
     * every field is written, nulls included. Example: if the stored name is "A" and the object's
     * name is null, the stored name becomes null, and a null areaData clears the stored link.
     */
    public static long insertOrUpdate(Realm realm, FenceData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FenceData.class);
        long tableNativePtr = table.getNativeTablePointer();
        FenceDataColumnInfo columnInfo = (FenceDataColumnInfo) realm.schema.getColumnInfo(FenceData.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((FenceDataRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key adds a row; a found row is overwritten in place with no duplicate
        // error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        // Cached before the nested link is followed, as in insert.
        cache.put(object, rowIndex);
        String realmGet$creatorId = ((FenceDataRealmProxyInterface) object).realmGet$creatorId();
        if (realmGet$creatorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, realmGet$creatorId, false);
        } else {
            // Writing null explicitly is what lets an update clear old values; insert has no such
            // branch.
            Table.nativeSetNull(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, false);
        }
        String realmGet$name = ((FenceDataRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$type = ((FenceDataRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$category = ((FenceDataRealmProxyInterface) object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
        }
        String realmGet$fleetId = ((FenceDataRealmProxyInterface) object).realmGet$fleetId();
        if (realmGet$fleetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fleetIdIndex, rowIndex, realmGet$fleetId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fleetIdIndex, rowIndex, false);
        }
        String realmGet$triggerMethod = ((FenceDataRealmProxyInterface) object).realmGet$triggerMethod();
        if (realmGet$triggerMethod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.triggerMethodIndex, rowIndex, realmGet$triggerMethod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.triggerMethodIndex, rowIndex, false);
        }
        String realmGet$startTime = ((FenceDataRealmProxyInterface) object).realmGet$startTime();
        if (realmGet$startTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
        }
        String realmGet$endTime = ((FenceDataRealmProxyInterface) object).realmGet$endTime();
        if (realmGet$endTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endTimeIndex, rowIndex, false);
        }
        String realmGet$rectLng1 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng1();
        if (realmGet$rectLng1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLng1Index, rowIndex, realmGet$rectLng1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rectLng1Index, rowIndex, false);
        }
        String realmGet$rectLat1 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat1();
        if (realmGet$rectLat1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLat1Index, rowIndex, realmGet$rectLat1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rectLat1Index, rowIndex, false);
        }
        String realmGet$rectLng2 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng2();
        if (realmGet$rectLng2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLng2Index, rowIndex, realmGet$rectLng2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rectLng2Index, rowIndex, false);
        }
        String realmGet$rectLat2 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat2();
        if (realmGet$rectLat2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLat2Index, rowIndex, realmGet$rectLat2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rectLat2Index, rowIndex, false);
        }
        String realmGet$rectLng3 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng3();
        if (realmGet$rectLng3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLng3Index, rowIndex, realmGet$rectLng3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rectLng3Index, rowIndex, false);
        }
        String realmGet$rectLat3 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat3();
        if (realmGet$rectLat3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLat3Index, rowIndex, realmGet$rectLat3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rectLat3Index, rowIndex, false);
        }
        String realmGet$rectLng4 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng4();
        if (realmGet$rectLng4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLng4Index, rowIndex, realmGet$rectLng4, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rectLng4Index, rowIndex, false);
        }
        String realmGet$rectLat4 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat4();
        if (realmGet$rectLat4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rectLat4Index, rowIndex, realmGet$rectLat4, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rectLat4Index, rowIndex, false);
        }
        String realmGet$circleLng = ((FenceDataRealmProxyInterface) object).realmGet$circleLng();
        if (realmGet$circleLng != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.circleLngIndex, rowIndex, realmGet$circleLng, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.circleLngIndex, rowIndex, false);
        }
        String realmGet$circleLat = ((FenceDataRealmProxyInterface) object).realmGet$circleLat();
        if (realmGet$circleLat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.circleLatIndex, rowIndex, realmGet$circleLat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.circleLatIndex, rowIndex, false);
        }
        String realmGet$radius = ((FenceDataRealmProxyInterface) object).realmGet$radius();
        if (realmGet$radius != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.radiusIndex, rowIndex, realmGet$radius, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.radiusIndex, rowIndex, false);
        }
        String realmGet$polygon = ((FenceDataRealmProxyInterface) object).realmGet$polygon();
        if (realmGet$polygon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.polygonIndex, rowIndex, realmGet$polygon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.polygonIndex, rowIndex, false);
        }
        String realmGet$fullName = ((FenceDataRealmProxyInterface) object).realmGet$fullName();
        if (realmGet$fullName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
        }

        AreaData areaDataObj = ((FenceDataRealmProxyInterface) object).realmGet$areaData();
        if (areaDataObj != null) {
            Long cacheareaData = cache.get(areaDataObj);
            if (cacheareaData == null) {
                // The nested AreaData is also written with insertOrUpdate, so it follows the same
                // reuse-and-overwrite rules.
                cacheareaData = AreaDataRealmProxy.insertOrUpdate(realm, areaDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.areaDataIndex, rowIndex, cacheareaData, false);
        } else {
            // A null areaData removes any link the reused row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.areaDataIndex, rowIndex);
        }
        String realmGet$isEnabled = ((FenceDataRealmProxyInterface) object).realmGet$isEnabled();
        if (realmGet$isEnabled != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isEnabledIndex, rowIndex, realmGet$isEnabled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isEnabledIndex, rowIndex, false);
        }
        String realmGet$overspeed = ((FenceDataRealmProxyInterface) object).realmGet$overspeed();
        if (realmGet$overspeed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.overspeedIndex, rowIndex, realmGet$overspeed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.overspeedIndex, rowIndex, false);
        }
        // Returns the index of the created or reused row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It shares that method's write rules and reuses the table
     * pointer, column info and key column for every object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FenceData.class);
        long tableNativePtr = table.getNativeTablePointer();
        FenceDataColumnInfo columnInfo = (FenceDataColumnInfo) realm.schema.getColumnInfo(FenceData.class);
        long pkColumnIndex = table.getPrimaryKey();
        FenceData object = null;
        while (objects.hasNext()) {
            object = (FenceData) objects.next();
            // Objects already in the cache are skipped, so the same instance appearing twice in
            // the iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((FenceDataRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Rows are added only for keys not found; existing rows are overwritten field
                    // by field below.
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$creatorId = ((FenceDataRealmProxyInterface) object).realmGet$creatorId();
                if (realmGet$creatorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, realmGet$creatorId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, false);
                }
                String realmGet$name = ((FenceDataRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$type = ((FenceDataRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$category = ((FenceDataRealmProxyInterface) object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
                }
                String realmGet$fleetId = ((FenceDataRealmProxyInterface) object).realmGet$fleetId();
                if (realmGet$fleetId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fleetIdIndex, rowIndex, realmGet$fleetId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fleetIdIndex, rowIndex, false);
                }
                String realmGet$triggerMethod = ((FenceDataRealmProxyInterface) object).realmGet$triggerMethod();
                if (realmGet$triggerMethod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.triggerMethodIndex, rowIndex, realmGet$triggerMethod, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.triggerMethodIndex, rowIndex, false);
                }
                String realmGet$startTime = ((FenceDataRealmProxyInterface) object).realmGet$startTime();
                if (realmGet$startTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startTimeIndex, rowIndex, realmGet$startTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startTimeIndex, rowIndex, false);
                }
                String realmGet$endTime = ((FenceDataRealmProxyInterface) object).realmGet$endTime();
                if (realmGet$endTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endTimeIndex, rowIndex, realmGet$endTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endTimeIndex, rowIndex, false);
                }
                String realmGet$rectLng1 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng1();
                if (realmGet$rectLng1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLng1Index, rowIndex, realmGet$rectLng1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rectLng1Index, rowIndex, false);
                }
                String realmGet$rectLat1 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat1();
                if (realmGet$rectLat1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLat1Index, rowIndex, realmGet$rectLat1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rectLat1Index, rowIndex, false);
                }
                String realmGet$rectLng2 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng2();
                if (realmGet$rectLng2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLng2Index, rowIndex, realmGet$rectLng2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rectLng2Index, rowIndex, false);
                }
                String realmGet$rectLat2 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat2();
                if (realmGet$rectLat2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLat2Index, rowIndex, realmGet$rectLat2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rectLat2Index, rowIndex, false);
                }
                String realmGet$rectLng3 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng3();
                if (realmGet$rectLng3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLng3Index, rowIndex, realmGet$rectLng3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rectLng3Index, rowIndex, false);
                }
                String realmGet$rectLat3 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat3();
                if (realmGet$rectLat3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLat3Index, rowIndex, realmGet$rectLat3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rectLat3Index, rowIndex, false);
                }
                String realmGet$rectLng4 = ((FenceDataRealmProxyInterface) object).realmGet$rectLng4();
                if (realmGet$rectLng4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLng4Index, rowIndex, realmGet$rectLng4, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rectLng4Index, rowIndex, false);
                }
                String realmGet$rectLat4 = ((FenceDataRealmProxyInterface) object).realmGet$rectLat4();
                if (realmGet$rectLat4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rectLat4Index, rowIndex, realmGet$rectLat4, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rectLat4Index, rowIndex, false);
                }
                String realmGet$circleLng = ((FenceDataRealmProxyInterface) object).realmGet$circleLng();
                if (realmGet$circleLng != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.circleLngIndex, rowIndex, realmGet$circleLng, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.circleLngIndex, rowIndex, false);
                }
                String realmGet$circleLat = ((FenceDataRealmProxyInterface) object).realmGet$circleLat();
                if (realmGet$circleLat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.circleLatIndex, rowIndex, realmGet$circleLat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.circleLatIndex, rowIndex, false);
                }
                String realmGet$radius = ((FenceDataRealmProxyInterface) object).realmGet$radius();
                if (realmGet$radius != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.radiusIndex, rowIndex, realmGet$radius, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.radiusIndex, rowIndex, false);
                }
                String realmGet$polygon = ((FenceDataRealmProxyInterface) object).realmGet$polygon();
                if (realmGet$polygon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.polygonIndex, rowIndex, realmGet$polygon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.polygonIndex, rowIndex, false);
                }
                String realmGet$fullName = ((FenceDataRealmProxyInterface) object).realmGet$fullName();
                if (realmGet$fullName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
                }

                AreaData areaDataObj = ((FenceDataRealmProxyInterface) object).realmGet$areaData();
                if (areaDataObj != null) {
                    Long cacheareaData = cache.get(areaDataObj);
                    if (cacheareaData == null) {
                        cacheareaData = AreaDataRealmProxy.insertOrUpdate(realm, areaDataObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.areaDataIndex, rowIndex, cacheareaData, false);
                } else {
                    // Clears the link of a reused row when the object has no areaData.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.areaDataIndex, rowIndex);
                }
                String realmGet$isEnabled = ((FenceDataRealmProxyInterface) object).realmGet$isEnabled();
                if (realmGet$isEnabled != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isEnabledIndex, rowIndex, realmGet$isEnabled, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isEnabledIndex, rowIndex, false);
                }
                String realmGet$overspeed = ((FenceDataRealmProxyInterface) object).realmGet$overspeed();
                if (realmGet$overspeed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.overspeedIndex, rowIndex, realmGet$overspeed, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.overspeedIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged FenceData holding the values of a managed one, following areaData down to
     * maxDepth. The cache maps each source to its copy and to the shallowest depth at which it was
     * copied, so an object met again is reused or refilled instead of duplicated.
     */
    public static FenceData createDetachedCopy(FenceData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null. That is how the parent's
        // link ends up null at the cut-off.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FenceData unmanagedObject;
        // The source was copied before in this pass.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // It was already copied at this depth or a shallower one, so its links went at
                // least as deep; the earlier copy is reused.
                return (FenceData)cachedObject.object;
            } else {
                // It was copied before only at a greater depth, so its links were cut sooner. The
                // same object is refilled from here, and the shallower depth is recorded.
                unmanagedObject = (FenceData)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A plain object, not a proxy, so the setters below change its own fields. It is
            // cached before the fields are filled, so a nested copy that reaches this source again
            // finds it.
            unmanagedObject = new FenceData();
            // Insert unmanaged object into the cache.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of all fields.
        // Primary Key and indexed fields are not nulled out in the process.
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$id(((FenceDataRealmProxyInterface) realmObject).realmGet$id());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$creatorId(((FenceDataRealmProxyInterface) realmObject).realmGet$creatorId());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$name(((FenceDataRealmProxyInterface) realmObject).realmGet$name());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$type(((FenceDataRealmProxyInterface) realmObject).realmGet$type());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$category(((FenceDataRealmProxyInterface) realmObject).realmGet$category());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$fleetId(((FenceDataRealmProxyInterface) realmObject).realmGet$fleetId());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$triggerMethod(((FenceDataRealmProxyInterface) realmObject).realmGet$triggerMethod());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$startTime(((FenceDataRealmProxyInterface) realmObject).realmGet$startTime());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$endTime(((FenceDataRealmProxyInterface) realmObject).realmGet$endTime());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$rectLng1(((FenceDataRealmProxyInterface) realmObject).realmGet$rectLng1());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$rectLat1(((FenceDataRealmProxyInterface) realmObject).realmGet$rectLat1());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$rectLng2(((FenceDataRealmProxyInterface) realmObject).realmGet$rectLng2());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$rectLat2(((FenceDataRealmProxyInterface) realmObject).realmGet$rectLat2());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$rectLng3(((FenceDataRealmProxyInterface) realmObject).realmGet$rectLng3());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$rectLat3(((FenceDataRealmProxyInterface) realmObject).realmGet$rectLat3());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$rectLng4(((FenceDataRealmProxyInterface) realmObject).realmGet$rectLng4());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$rectLat4(((FenceDataRealmProxyInterface) realmObject).realmGet$rectLat4());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$circleLng(((FenceDataRealmProxyInterface) realmObject).realmGet$circleLng());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$circleLat(((FenceDataRealmProxyInterface) realmObject).realmGet$circleLat());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$radius(((FenceDataRealmProxyInterface) realmObject).realmGet$radius());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$polygon(((FenceDataRealmProxyInterface) realmObject).realmGet$polygon());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$fullName(((FenceDataRealmProxyInterface) realmObject).realmGet$fullName());

        // Deep copy of areaData
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$areaData(AreaDataRealmProxy.createDetachedCopy(((FenceDataRealmProxyInterface) realmObject).realmGet$areaData(), currentDepth + 1, maxDepth, cache));
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$isEnabled(((FenceDataRealmProxyInterface) realmObject).realmGet$isEnabled());
        ((FenceDataRealmProxyInterface) unmanagedObject).realmSet$overspeed(((FenceDataRealmProxyInterface) realmObject).realmGet$overspeed());

        // The returned object has no tie to the Realm; changing it does not change the row.
        return unmanagedObject;
    }

    /**
     * Overwrites every field except id of an existing managed row with the source's values, nulls
     * included, so a source with a null name clears the stored name. areaData is resolved through
     * the cache or through copyOrUpdate, with update forced to true.
     */
    static FenceData update(Realm realm, FenceData realmObject, FenceData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((FenceDataRealmProxyInterface) realmObject).realmSet$creatorId(((FenceDataRealmProxyInterface) newObject).realmGet$creatorId());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$name(((FenceDataRealmProxyInterface) newObject).realmGet$name());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$type(((FenceDataRealmProxyInterface) newObject).realmGet$type());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$category(((FenceDataRealmProxyInterface) newObject).realmGet$category());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$fleetId(((FenceDataRealmProxyInterface) newObject).realmGet$fleetId());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$triggerMethod(((FenceDataRealmProxyInterface) newObject).realmGet$triggerMethod());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$startTime(((FenceDataRealmProxyInterface) newObject).realmGet$startTime());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$endTime(((FenceDataRealmProxyInterface) newObject).realmGet$endTime());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLng1(((FenceDataRealmProxyInterface) newObject).realmGet$rectLng1());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLat1(((FenceDataRealmProxyInterface) newObject).realmGet$rectLat1());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLng2(((FenceDataRealmProxyInterface) newObject).realmGet$rectLng2());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLat2(((FenceDataRealmProxyInterface) newObject).realmGet$rectLat2());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLng3(((FenceDataRealmProxyInterface) newObject).realmGet$rectLng3());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLat3(((FenceDataRealmProxyInterface) newObject).realmGet$rectLat3());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLng4(((FenceDataRealmProxyInterface) newObject).realmGet$rectLng4());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$rectLat4(((FenceDataRealmProxyInterface) newObject).realmGet$rectLat4());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$circleLng(((FenceDataRealmProxyInterface) newObject).realmGet$circleLng());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$circleLat(((FenceDataRealmProxyInterface) newObject).realmGet$circleLat());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$radius(((FenceDataRealmProxyInterface) newObject).realmGet$radius());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$polygon(((FenceDataRealmProxyInterface) newObject).realmGet$polygon());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$fullName(((FenceDataRealmProxyInterface) newObject).realmGet$fullName());
        AreaData areaDataObj = ((FenceDataRealmProxyInterface) newObject).realmGet$areaData();
        if (areaDataObj != null) {
            // A cache hit reuses an AreaData already handled in this pass.
            AreaData cacheareaData = (AreaData) cache.get(areaDataObj);
            if (cacheareaData != null) {
                ((FenceDataRealmProxyInterface) realmObject).realmSet$areaData(cacheareaData);
            } else {
                ((FenceDataRealmProxyInterface) realmObject).realmSet$areaData(AreaDataRealmProxy.copyOrUpdate(realm, areaDataObj, true, cache));
            }
        } else {
            ((FenceDataRealmProxyInterface) realmObject).realmSet$areaData(null);
        }
        ((FenceDataRealmProxyInterface) realmObject).realmSet$isEnabled(((FenceDataRealmProxyInterface) newObject).realmGet$isEnabled());
        ((FenceDataRealmProxyInterface) realmObject).realmSet$overspeed(((FenceDataRealmProxyInterface) newObject).realmGet$overspeed());
        // Returns the same managed object it was given, now holding the source's values.
        return realmObject;
    }

    /**
     * Gives a one-line dump of all 25 fields in FIELD_NAMES order. Example: "FenceData =
     * [{id:f1},{creatorId:null},...,{overspeed:80}]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, deleted or with its Realm closed, gives a fixed text instead of
        // reading cells that cannot be read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field is added as {name:value}, joined by commas, with the whole list inside
        // brackets.
        StringBuilder stringBuilder = new StringBuilder("FenceData = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorId:");
        stringBuilder.append(realmGet$creatorId() != null ? realmGet$creatorId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fleetId:");
        stringBuilder.append(realmGet$fleetId() != null ? realmGet$fleetId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{triggerMethod:");
        stringBuilder.append(realmGet$triggerMethod() != null ? realmGet$triggerMethod() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime() != null ? realmGet$startTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(realmGet$endTime() != null ? realmGet$endTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rectLng1:");
        stringBuilder.append(realmGet$rectLng1() != null ? realmGet$rectLng1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rectLat1:");
        stringBuilder.append(realmGet$rectLat1() != null ? realmGet$rectLat1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rectLng2:");
        stringBuilder.append(realmGet$rectLng2() != null ? realmGet$rectLng2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rectLat2:");
        stringBuilder.append(realmGet$rectLat2() != null ? realmGet$rectLat2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rectLng3:");
        stringBuilder.append(realmGet$rectLng3() != null ? realmGet$rectLng3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rectLat3:");
        stringBuilder.append(realmGet$rectLat3() != null ? realmGet$rectLat3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rectLng4:");
        stringBuilder.append(realmGet$rectLng4() != null ? realmGet$rectLng4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rectLat4:");
        stringBuilder.append(realmGet$rectLat4() != null ? realmGet$rectLat4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{circleLng:");
        stringBuilder.append(realmGet$circleLng() != null ? realmGet$circleLng() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{circleLat:");
        stringBuilder.append(realmGet$circleLat() != null ? realmGet$circleLat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{radius:");
        stringBuilder.append(realmGet$radius() != null ? realmGet$radius() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{polygon:");
        stringBuilder.append(realmGet$polygon() != null ? realmGet$polygon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullName:");
        stringBuilder.append(realmGet$fullName() != null ? realmGet$fullName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaData:");
        // The link prints as the literal word AreaData when present; the target's fields are not
        // included.
        stringBuilder.append(realmGet$areaData() != null ? "AreaData" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEnabled:");
        stringBuilder.append(realmGet$isEnabled() != null ? realmGet$isEnabled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{overspeed:");
        stringBuilder.append(realmGet$overspeed() != null ? realmGet$overspeed() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        // Each getter ran its own Realm check, so the fields are read one by one, not as a single
        // snapshot.
        return stringBuilder.toString();
    }

    /**
     * Lets the other Realm code read the realm and row this proxy is bound to.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index with the usual 17 and 31
     * multipliers, matching the fields equals compares. Two proxies for the same row therefore
     * hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Row 5 adds 5. Row 4294967297 gives 4294967297 ^ 1 =
        // 4294967296, whose low 32 bits are 0, so it adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the Realm path, the table name and the row index,
     * whatever their field values are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain FenceData is never equal to a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        FenceDataRealmProxy aFenceData = (FenceDataRealmProxy)o;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = aFenceData.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths match, and a null path never matches a
        // non-null one.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFenceData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index alone decides the result.
        if (proxyState.getRow$realm().getIndex() != aFenceData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The "class_" prefix plus the model name is the table name that initTable and validateTable
     * use.
     */
    public static String getTableName() {
        return "class_FenceData";
    }

}
