/*
 * Singleton that keeps one terminal record (serial, MAC address, type, id and user) in a private
 * SharedPreferences file and picks a terminal out of a list. The preference methods are
 * synchronized and each opens the file lazily on first use. Saving clears the whole file first, so
 * at most one terminal is stored at a time. Reading builds a TerminalData with empty strings for
 * absent keys.
 */
package cn.melsavan.icfw.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;

import java.util.List;

@Deprecated
public class TerminalHelper {
    String TAG = TerminalHelper.class.getSimpleName();
    private Context mContext;
    public static final  String TERMINAL_SN_KEY = "TERMINAL_SN_KEY";
    public static final  String TERMINAL_ID_KEY = "TERMINAL_ID_KEY";
    public static final  String TERMINAL_TYPE_KEY = "TERMINAL_TYPE_KEY";
    public static final  String TERMINAL_MACADDRESS_KEY = "TERMINAL_MACADDRESS_KEY";
    public static final  String TERMINAL_USER_KEY = "TERMINAL_USER_KEY";
    public static final  String TERMINAL_SP_NAME = "TERMINAL_SP_NAME";
    private SharedPreferences terminalSharedPreferences;
    private static TerminalHelper instance;
    private TerminalHelper(Context context) {
        mContext = context;
    }

    /**
     * The first caller's Context is kept for the life of the process; contexts passed in later are
     * ignored.
     */
    public static synchronized TerminalHelper getInstance(Context context) {
        if(instance == null)
            instance = new TerminalHelper(context);
        return instance;
    }

    public synchronized boolean setBlueToothTerminalData(TerminalData data,String user){
        if(terminalSharedPreferences == null)
            terminalSharedPreferences = mContext.getSharedPreferences(TERMINAL_SP_NAME,
                    Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = terminalSharedPreferences.edit();
        // The file is cleared first, so a null data or user leaves it empty and the call acts as a
        // clear.
        editor.clear();
        if(data != null && user != null) {
            editor.putString(TERMINAL_USER_KEY,user);
            editor.putString(TERMINAL_SN_KEY,data.getNumber());
            editor.putString(TERMINAL_MACADDRESS_KEY,data.getMacAddress());
            editor.putString(TERMINAL_TYPE_KEY,data.getType());
            editor.putString(TERMINAL_ID_KEY,data.getId());
            editor.commit();
        }
        return editor.commit();
    }

    public synchronized boolean setBlueToothTerminalData(TerminalAbilityData data,String user){
        if(terminalSharedPreferences == null)
            terminalSharedPreferences = mContext.getSharedPreferences(TERMINAL_SP_NAME,
                    Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = terminalSharedPreferences.edit();
        editor.clear();
        if(data != null && user != null) {
            editor.putString(TERMINAL_SN_KEY,data.getNumber());
            editor.putString(TERMINAL_MACADDRESS_KEY,data.getMacAddress());
            // The stored type is the numeric type id minus one, as text, so id 6 is saved as "5".
            editor.putString(TERMINAL_TYPE_KEY,""+(data.getTerminaltypeId()-1));
            editor.putString(TERMINAL_ID_KEY,data.getId());
            editor.commit();
        }
        return editor.commit();
    }

    /**
     * Removes every key, the user included.
     */
    public synchronized boolean clearBlueToothTerminalData(){
        if(terminalSharedPreferences == null)
            terminalSharedPreferences = mContext.getSharedPreferences(TERMINAL_SP_NAME,
                    Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = terminalSharedPreferences.edit();
        editor.clear();
        return editor.commit();
    }

    public synchronized String getBlueToothTerminalDataType(){
        if(terminalSharedPreferences == null)
            terminalSharedPreferences = mContext.getSharedPreferences(TERMINAL_SP_NAME,
                    Context.MODE_PRIVATE);
        return terminalSharedPreferences.getString(TERMINAL_TYPE_KEY,"");
    }

    public synchronized TerminalData getBlueToothTerminalData(){
        if(terminalSharedPreferences == null)
            terminalSharedPreferences = mContext.getSharedPreferences(TERMINAL_SP_NAME,
                    Context.MODE_PRIVATE);
        // Returns a new object on each call; fields that were never saved come back as empty
        // strings.
        TerminalData data = new TerminalData();
        data.setId(terminalSharedPreferences.getString(TERMINAL_ID_KEY,""));
        data.setNumber(terminalSharedPreferences.getString(TERMINAL_SN_KEY,""));
        data.setMacAddress(terminalSharedPreferences.getString(TERMINAL_MACADDRESS_KEY,""));
        data.setType(terminalSharedPreferences.getString(TERMINAL_TYPE_KEY,""));
        return data;
    }

    public synchronized String getBlueToothHelperUser(){
        if(terminalSharedPreferences == null)
            terminalSharedPreferences = mContext.getSharedPreferences(TERMINAL_SP_NAME,
                    Context.MODE_PRIVATE);
        return terminalSharedPreferences.getString(TERMINAL_USER_KEY,"");
    }

    /**
     * Writes only the user key and keeps the other terminal fields, unlike the setters, which
     * clear the file first.
     */
    public synchronized void setBlueToothHelperUser(String user){
        if(terminalSharedPreferences == null)
            terminalSharedPreferences = mContext.getSharedPreferences(TERMINAL_SP_NAME,
                    Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = terminalSharedPreferences.edit();
        editor.putString(TERMINAL_USER_KEY,user);
        editor.commit();
    }

    public TerminalAbilityData toCarCheck(List<TerminalAbilityData> list,String terminalSN){
        // A single entry is returned without comparing it to the saved serial; the serial match
        // runs only for two or more entries.
        if(list == null || list.size() ==0){
            return null;
        }else if(list.size() ==1){
            return  list.get(0);
        }else{
            return checkBluetoothDeviceIsavilable(list);
        }
    }

    public TerminalAbilityData checkBluetoothDeviceIsavilable(List<TerminalAbilityData> list){
        TerminalData bluetoothData = getBlueToothTerminalData();
        TerminalAbilityData lastTerminal = null;
        for(TerminalAbilityData terminal : list){
            if(lastTerminal==null)
                if(terminal.getTerminaltypeId()==6){
                    lastTerminal = terminal;
                }
            // Returns the first entry whose number equals the saved serial, or null when none
            // match.
            if(terminal.getNumber().equals(bluetoothData.getNumber())){
                return terminal;
            }
        }
        return null;
    }

    public TerminalAbilityData checkTBoxDevice(List<TerminalAbilityData> list){
        getBlueToothTerminalData();
        for(TerminalAbilityData terminal : list){
            // Picks the first entry with terminal type id 15, or null if none has it; the list
            // must not be null.
            if(terminal.getTerminaltypeId() == 15)
                return terminal;
        }
        return null;
    }
}
