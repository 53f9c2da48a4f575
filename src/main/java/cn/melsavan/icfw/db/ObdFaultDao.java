/*
 * Reads a local SQLite diagnostic dictionary through the shared OBDCheckSQLiteOpenHelper: OBD
 * fault entries from DICT_OBD_FAULT, data-stream definitions from DATAFLOW, and fault-code details
 * from ERROR_CODE. Every method opens the database from the helper, runs its query (or one query
 * per input item), closes the cursor and then calls closeDatabase, so no cursor or connection is
 * kept between calls. queryDataFlow turns raw big-endian bytes into a scaled reading using the
 * row's factor and offset, while queryDataFlowForOptions lists the same table's entries for
 * selection. The queryCheckData overloads fill in the caller's TBoxCheckData objects in place.
 */
package cn.melsavan.icfw.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.melsavan.icfw.btTerminal.utils.DataConvertUtils;
import cn.melsavan.icfw.domain.tboxdata.TBoxCheckData;
import cn.melsavan.icfw.domain.tboxdata.TBoxDataFlow;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * 类的介绍 ObdFault数据访问对象
 */
public class ObdFaultDao {
    private Context mContext;
    /**
     * Obtained through getInstance, so every ObdFaultDao built from a context works through the
     * same helper object that getInstance hands out.
     */
    private OBDCheckSQLiteOpenHelper mOpenHelper;

    public ObdFaultDao(Context context) {
        mContext = context;
        mOpenHelper = OBDCheckSQLiteOpenHelper.getInstance(mContext);
    }

    /**
     * 查询总条数
     *
     * @return
     */
    public int queryTotalCount() {
        // Stays 0 when the database is not open or the count query returns no row.
        int iCount = 0;

        String strSql = "select count(*) from DICT_OBD_FAULT;";

        SQLiteDatabase db = mOpenHelper.openWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(strSql, null);
            if (cursor.moveToFirst()) {
                iCount = cursor.getInt(0);
            }
            cursor.close();
        }
        // Called even when isOpen was false, so each open is always paired with a close request.
        mOpenHelper.closeDatabase();
        return iCount;
    }

    /**
     * 根据ID查询
     *
     * @param iStartID
     * @param iEndID
     * @return
     */
    public List<String> queryRangeCategoryById(int iStartID, int iEndID) {

        List<String> categorys = null;
        // BETWEEN is inclusive at both ends, so a start and end of 5 and 7 return rows 5, 6 and 7;
        // the bounds are bound as parameters, not joined into the SQL.
        String szSql = "select DOF_NAME,DOF_DEFINITION_CN from DICT_OBD_FAULT where DOF_id " + " between " + "?" + " and " + "?" + ";";

        SQLiteDatabase db = mOpenHelper.openWritableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery(szSql, new String[]{String.valueOf(iStartID), String.valueOf(iEndID)});
            // When nothing matches, categorys stays null rather than empty, so callers must check
            // for null.
            if (cursor != null && cursor.getCount() > 0) {
                categorys = new ArrayList<String>();
                while (cursor.moveToNext()) {
                    // Name and Chinese definition are joined with no separator, e.g. "P0301" and a
                    // definition text give "P0301" followed directly by that text.
                    String szTemp = new String(cursor.getString(0) + cursor.getString(1));
                    categorys.add(szTemp);
                }
            }
            cursor.close();
        }
        mOpenHelper.closeDatabase();
        return categorys;
    }

    /**
     * 查询全部故障码信息
     *
     * @return
     */
    public List<ObdFault> queryAllCategory() {

        // Null is returned for an empty table or a closed database, never an empty list.
        List<ObdFault> categorys = null;
        String szSql = "select * from DICT_OBD_FAULT;";

        SQLiteDatabase db = mOpenHelper.openWritableDatabase();
        if (db.isOpen()) {

            Cursor cursor = db.rawQuery(szSql, null);
            if (cursor != null && cursor.getCount() > 0) {
                categorys = new ArrayList<ObdFault>();

                while (cursor.moveToNext()) {
                    // Columns are read by position from select *, so this mapping holds only while
                    // the table's column order matches these eight indices.
                    int iID = cursor.getInt(0);
                    String szID = cursor.getString(1);
                    String szNAME = cursor.getString(2);
                    String szDOF_DEFINITION_CN = cursor.getString(3);
                    String szCATEGORY = cursor.getString(4);
                    String szFAULTLASSLEVEL = cursor.getString(5);
                    String szCOMMENT = cursor.getString(6);
                    String szFILL = cursor.getString(7);

                    ObdFault cFault = new ObdFault(iID, szID, szNAME, szDOF_DEFINITION_CN, szCATEGORY, szFAULTLASSLEVEL, szCOMMENT, szFILL);
                    categorys.add(cFault);
                }
            }
            cursor.close();
        }
        mOpenHelper.closeDatabase();
        return categorys;
    }

    public TBoxDataFlow queryDataFlow(String tableName, String flowId, List<Byte> ValueByte) {


        // Each row with a matching DATAFLOW_ID and DATAFLOW_TYPE rebuilds tBoxDataFlow, so if
        // several rows match only the last one is returned, and null is returned when none match.
        LogUtils.e("CMjun", "#queryDataFlow queryDataFlow=" + flowId);
        TBoxDataFlow tBoxDataFlow=null;

        SQLiteDatabase db = mOpenHelper.openWritableDatabase();
        if (db.isOpen()) {

            Cursor cursor = db.query("DATAFLOW", new String[]{
                    "DATAFLOW_ID",
                    "DATAFLOW_DISPLAY",
                    "DATAFLOW_FACTOR",
                    "DATAFLOW_OFFSET",
                    "DATAFLOW_UNIT",
                    "DATAFLOW_VALUE_TYPE",
                    "DATAFLOW_VALUE_SIZE",
                    "DATAFLOW_DESCRIBE",
                    "DATAFLOW_RANGE",
                    "DATAFLOW_CATEGORY",
                    "DATAFLOW_TYPE",
                    "DATAFLOW_COMMONLY_USED",
                    "DATAFLOW_DEFAULT_SELECTED"
            }, "DATAFLOW_ID = ? and DATAFLOW_TYPE = ?", new String[]{flowId, tableName}, null, null, null);
            while (cursor.moveToNext()) {
                // The object is created before the byte check, so with null or empty ValueByte a
                // matching row still yields a TBoxDataFlow with no fields set.
                tBoxDataFlow = new TBoxDataFlow();
                String id = cursor.getString(cursor.getColumnIndex("DATAFLOW_ID"));
                String display = cursor.getString(cursor.getColumnIndex("DATAFLOW_DISPLAY"));
                String factor = cursor.getString(cursor.getColumnIndex("DATAFLOW_FACTOR"));
                String offset = cursor.getString(cursor.getColumnIndex("DATAFLOW_OFFSET"));
                String unit = cursor.getString(cursor.getColumnIndex("DATAFLOW_UNIT"));
                String valueType = cursor.getString(cursor.getColumnIndex("DATAFLOW_VALUE_TYPE"));
                String valueSize = cursor.getString(cursor.getColumnIndex("DATAFLOW_VALUE_SIZE"));
                String describe = cursor.getString(cursor.getColumnIndex("DATAFLOW_DESCRIBE"));
                String range = cursor.getString(cursor.getColumnIndex("DATAFLOW_RANGE"));
                String category = cursor.getString(cursor.getColumnIndex("DATAFLOW_CATEGORY"));
                String dataflow_type = cursor.getString(cursor.getColumnIndex("DATAFLOW_TYPE"));
                String commonlyUsed = cursor.getString(cursor.getColumnIndex("DATAFLOW_COMMONLY_USED"));
                String defaultSelected = cursor.getString(cursor.getColumnIndex("DATAFLOW_DEFAULT_SELECTED"));

                if (ValueByte == null || ValueByte.isEmpty()) {
                    continue;
                }

                tBoxDataFlow.setId(id);
                tBoxDataFlow.setUnit(unit);
                tBoxDataFlow.setDescription_China(describe);
                tBoxDataFlow.setParentId(category);
                tBoxDataFlow.setType("value");
                tBoxDataFlow.setFlowType(tableName);
                tBoxDataFlow.setIsCommonlyUsed(commonlyUsed);
                tBoxDataFlow.setIsDefaultSelected(defaultSelected);

                float fFACTOR;
                float fOFFSET;
                try {
                    fFACTOR = Float.parseFloat(factor);
                    fOFFSET = Float.parseFloat(offset);
                } catch (Exception e) {
                    // If either string fails to parse, both factor and offset become 0, so the
                    // computed value is 0.0 whatever the bytes are.
                    fFACTOR = 0;
                    fOFFSET = 0;
                }

                // 按大端顺序拼接原始字节
                long fSOURCE = 0;
                // Only 1, 2 and 4 byte values are assembled; any other length leaves fSOURCE at 0,
                // making the result equal to the offset.
                switch (ValueByte.size()) {
                    case 1:
                        byte value1 = ValueByte.get(0).byteValue();
                        // A value type of "s" sends the byte through
                        // DataConvertUtils.byteToUnsigned; any other type keeps Java's
                        // sign-extended byte, so 0xFF becomes -1.
                        if (valueType.equals("s")) {
                            fSOURCE = DataConvertUtils.byteToUnsigned(value1);
                        } else {
                            fSOURCE = value1;
                        }
                        break;
                    case 2:
                        // First byte is high: bytes 0x01, 0x2C give 300, and with "s" absent bytes
                        // 0xFF, 0xFE give -2 because of the short cast.
                        short value2 = (short) (ValueByte.get(0).byteValue() << 8 | (ValueByte.get(1).byteValue() & 0xFF));
                        if (valueType.equals("s")) {
                            fSOURCE = DataConvertUtils.shortToUnsigned(value2);
                        } else {
                            fSOURCE = value2;
                        }
                        break;
                    case 4:
                        // Big-endian assembly of four bytes: 0x00, 0x01, 0x00, 0x00 give 65536;
                        // the lower three bytes are masked with 0xFF so their sign bits do not
                        // spread into higher positions.
                        int value4 = ((ValueByte.get(0).byteValue() << 24) | ((ValueByte.get(1).byteValue() & 0xFF) << 16)
                                | ((ValueByte.get(2).byteValue() & 0xFF) << 8) | (ValueByte.get(3).byteValue() & 0xFF));
                        if (valueType.equals("s")) {
                            fSOURCE = DataConvertUtils.intToUnsigned(value4);
                        } else {
                            fSOURCE = value4;
                        }
                        break;
                    default:
                        break;
                }


                // Worked example: source 300, factor 0.1 and offset -40 give 300 * 0.1 - 40 =
                // -10.0; the sum is computed in float, so sources above 2^24 are not kept exactly.
                float fValue = fSOURCE * fFACTOR + fOFFSET;
                // A unit of "-" with a single byte marks a status rather than a measurement, so
                // the raw byte is shown in hexadecimal and the factor and offset are ignored.
                if (unit.equals("-") && ValueByte.size() == 1) {
                    tBoxDataFlow.setType("status");
                    tBoxDataFlow.setValue(DataConvertUtils.convertorByteTo16HexStr((byte) fSOURCE));
                } else {
                    tBoxDataFlow.setValue(String.valueOf(fValue));
                }
            }
            cursor.close();
        }
        mOpenHelper.closeDatabase();
        return tBoxDataFlow;
    }

    /**
     * 获取数据流列表
     *
     * @return
     */
    public List<TBoxDataFlow> queryDataFlowForOptions(String tableName) {

        // Starts as an empty list, so unlike the fault queries this method returns an empty list
        // rather than null when nothing matches or the database is closed.
        List<TBoxDataFlow> categorys = new ArrayList<>();
        SQLiteDatabase db = mOpenHelper.openWritableDatabase();
        if (db.isOpen()) {

            Cursor cursor = db.query("DATAFLOW", new String[]{
                    "DATAFLOW_ID",
                    "DATAFLOW_DISPLAY",
                    "DATAFLOW_CATEGORY",
                    "DATAFLOW_COMMONLY_USED",
                    "DATAFLOW_DEFAULT_SELECTED"
            }, "DATAFLOW_TYPE = ?", new String[]{tableName}, null, null, null);
            while (cursor.moveToNext()) {
                TBoxDataFlow tBoxDataFlow = new TBoxDataFlow();
                String id = cursor.getString(cursor.getColumnIndex("DATAFLOW_ID"));
                String display = cursor.getString(cursor.getColumnIndex("DATAFLOW_DISPLAY"));

                tBoxDataFlow.setId(id);
                // The short display text, not the DATAFLOW_DESCRIBE column used by queryDataFlow,
                // becomes the description here.
                tBoxDataFlow.setDescription_China(display);
                // Rows flagged "1" get an empty parent id and all others are grouped under "更多",
                // which is how the option list separates common entries from the rest.
                if (cursor.getString(cursor.getColumnIndex("DATAFLOW_COMMONLY_USED")).equals("1")) {
                    tBoxDataFlow.setParentId("");
                } else {
                    tBoxDataFlow.setParentId("更多");
                }
                tBoxDataFlow.setIsCommonlyUsed(cursor.getString(cursor.getColumnIndex("DATAFLOW_COMMONLY_USED")));
                tBoxDataFlow.setIsDefaultSelected(cursor.getString(cursor.getColumnIndex("DATAFLOW_DEFAULT_SELECTED")));
                categorys.add(tBoxDataFlow);
            }
            cursor.close();
        }
        mOpenHelper.closeDatabase();
        return categorys;
    }

    /**
     * 根据故障码判定故障信息
     *
     * @param dtcData      为检测到的故障码
     * @param faultType    故障类型
     * @return
     */
    public List<TBoxCheckData> queryCheckData(List<TBoxCheckData> dtcData, String faultType) {

        // Stays null if the database cannot be opened; otherwise the list holds the same objects
        // passed in, updated in place.
        List<TBoxCheckData> categorys = null;

        SQLiteDatabase db = mOpenHelper.openWritableDatabase();
        if (db.isOpen()) {
            categorys = new ArrayList<>();
            for (TBoxCheckData data : dtcData) {

                // Entries without a DTCM id are skipped and do not appear in the returned list at
                // all.
                if (data.getDTCM_ID() == null || data.getDTCM_ID().isEmpty()) {
                    continue;
                }
                Cursor cursor = db.query("ERROR_CODE", new String[]{
                        "ERROR_CODE_DTCM",
                        "ERROR_CODE_PCODE",
                        "ERROR_CODE_TYPE",
                        "ERROR_CODE_CATEGORY_TYPE",
                        "ERROR_CODE_DESC",
                        "ERROR_CODE_DETAIL_DESC",
                        "ERROR_CODE_FMI",
                        "ERROR_CODE_SPN"
                }, "ERROR_CODE_DTCM = ? and ERROR_CODE_TYPE = ?", new String[]{data.getDTCM_ID(), faultType}, null, null, null);

                if (cursor != null && cursor.getCount() != 0) {
                    // When several ERROR_CODE rows match, each overwrites the fields in turn, so
                    // the last row's values remain.
                    while (cursor.moveToNext()) {
                        String dtcm = cursor.getString(cursor.getColumnIndex("ERROR_CODE_DTCM"));
                        String pCode = cursor.getString(cursor.getColumnIndex("ERROR_CODE_PCODE"));
                        String type = cursor.getString(cursor.getColumnIndex("ERROR_CODE_TYPE"));
                        String errorCodeDetail = cursor.getString(cursor.getColumnIndex("ERROR_CODE_DETAIL_DESC"));
                        String errorFmi = cursor.getString(cursor.getColumnIndex("ERROR_CODE_FMI"));
                        String errorSpn = cursor.getString(cursor.getColumnIndex("ERROR_CODE_SPN"));
                        data.setDTCM_ID(dtcm);
                        data.setPCode(pCode);
                        data.setFaultType(type);
                        data.setFmi(errorFmi);
                        data.setSpn(errorSpn);

                        // An empty or missing detailed description leaves the caller's existing
                        // Chinese description untouched.
                        if (errorCodeDetail != null && !errorCodeDetail.isEmpty()) {
                            data.setDescription_China(errorCodeDetail);
                        }
                    }
                } else {
                    // With no dictionary match and fault type "1", a P-code is built from the id,
                    // e.g. DTCM id "0301" becomes "P0301"; other fault types are left without a
                    // P-code.
                    if (faultType.equals("1")) {
                        data.setPCode("P" + data.getDTCM_ID());
                    }
                }
                categorys.add(data);
                cursor.close();
            }
        }

        mOpenHelper.closeDatabase();
        return categorys;
    }

    /**
     * 根据故障码判定故障信息
     *
     * @param dtcData
     * @param faultType
     * @return
     */
    public TBoxCheckData queryCheckData(TBoxCheckData dtcData, String faultType) {

        SQLiteDatabase db = mOpenHelper.openWritableDatabase();
        // A closed database or a null or empty DTCM id skips the query and returns dtcData
        // unchanged.
        if (db.isOpen() && dtcData.getDTCM_ID() != null && (!dtcData.getDTCM_ID().isEmpty())) {

            Cursor cursor = db.query("ERROR_CODE", new String[]{
                    "ERROR_CODE_DTCM",
                    "ERROR_CODE_PCODE",
                    "ERROR_CODE_TYPE",
                    "ERROR_CODE_CATEGORY_TYPE",
                    "ERROR_CODE_DESC",
                    "ERROR_CODE_DETAIL_DESC",
                    "ERROR_CODE_FMI",
                    "ERROR_CODE_SPN"
            }, "ERROR_CODE_DTCM = ? and ERROR_CODE_TYPE = ?", new String[]{
                    dtcData.getDTCM_ID(),
                    faultType
            }, null, null, null);

            // Same matching rules as the list overload: the last matching row wins, and a
            // non-empty detail text replaces the description.
            if (cursor != null && cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    String dtcm = cursor.getString(cursor.getColumnIndex("ERROR_CODE_DTCM"));
                    String pCode = cursor.getString(cursor.getColumnIndex("ERROR_CODE_PCODE"));
                    String type = cursor.getString(cursor.getColumnIndex("ERROR_CODE_TYPE"));
                    String errorCodeDetail = cursor.getString(cursor.getColumnIndex("ERROR_CODE_DETAIL_DESC"));
                    String errorFmi = cursor.getString(cursor.getColumnIndex("ERROR_CODE_FMI"));
                    String errorSpn = cursor.getString(cursor.getColumnIndex("ERROR_CODE_SPN"));
                    dtcData.setDTCM_ID(dtcm);
                    dtcData.setPCode(pCode);
                    dtcData.setFaultType(type);
                    dtcData.setFmi(errorFmi);
                    dtcData.setSpn(errorSpn);

                    if (errorCodeDetail != null && !errorCodeDetail.isEmpty()) {
                        dtcData.setDescription_China(errorCodeDetail);
                    }

                }
            } else {
                // The fallback P-code is applied only for fault type "1", e.g. id "0420" gives
                // "P0420".
                if (faultType.equals("1")) {
                    dtcData.setPCode("P" + dtcData.getDTCM_ID());
                }
            }
            cursor.close();
        }
        mOpenHelper.closeDatabase();
        // The argument itself is returned, so the caller's object already carries the updates.
        return dtcData;
    }
}
