/*
 * Holds the latest decoded vehicle readings and records which of them are present. Each reading
 * has a getter, a setter and a clr method. The setter ORs the reading's MASK_ bit into requisites,
 * and clr removes that bit and resets the value to zero or an empty string. A reader can therefore
 * test requisites to learn which fields were set since their last clear. Diagnose results are kept
 * separately in diagFinishRet, one per command name, and finishDiagRet raises a completion flag
 * that clrDiagFinish removes along with the list.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.io;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;

import java.util.ArrayList;

public class ObdiiMonitorData {
    private static final String TAG = "ObdiiMonitorData";
    private static final boolean D = true;

    //requisites list
    public static final int MASK_DEFAULT                    = 0x00000000;

    /**
     * Each reading has its own bit, so the flags combine in requisites; calling setSpeed and then
     * setRpm on a cleared instance gives 0x00000003.
     */
    public static final int MASK_SPEED                      = 0x00000001;
    public static final int MASK_RPM                        = 0x00000002;
    public static final int MASK_ENGINE_RUNTIME             = 0x00000004;
    public static final int MASK_ENGINE_COOLANT_TEMP        = 0x00000008;
    public static final int MASK_BATTERY_VOLTAGE            = 0x00000010;
    public static final int MASK_DISTANCE_DTC_CLR           = 0x00000020;
    public static final int MASK_DISTANCE_DTC_ON            = 0x00000040;
    public static final int MASK_ENGINE_LOAD                = 0x00000080;

    /**
     * Bits 8 to 10 flag the three supported-PID strings.
     */
    public static final int MASK_PIDS_01_20                 = 0x00000100;
    public static final int MASK_PIDS_21_40                 = 0x00000200;
    public static final int MASK_PIDS_41_60                 = 0x00000400;

    public static final int MASK_FUEL_CONSUMPTION_RATE      = 0x00000800;
    public static final int MASK_MAF                        = 0x00001000;
    public static final int MASK_MAP                        = 0x00002000;
    public static final int MASK_IAT                        = 0x00004000;
    public static final int MASK_FUEL_LEVEL                 = 0x00008000;
    public static final int MASK_STFT1                      = 0x00010000;
    public static final int MASK_LTFT1                      = 0x00020000;
    public static final int MASK_STFT2                      = 0x00040000;
    public static final int MASK_LTFT2                      = 0x00080000;

    /**
     * Bit 20; bits 21 to 27 are not assigned here.
     */
    public static final int MASK_TROUBLE_CODES              = 0x00100000;

    /**
     * Bit 28 is raised only by finishDiagRet and has no value field of its own.
     */
    public static final int MASK_DIAGNOES_FINISH            = 0x10000000;

    private int speed = 0;
    private int rpm = 0;
    private String engineRuntime = "";
    private float engineCoolantTemp = 0f;
    private float batteryVoltage = 0f;
    private int distanceDtcClr = 0;//Distance traveled since codes cleared
    private int distanceDtcOn = 0;//Distance traveled with MIL on
    private float engineLoad = 0f;//Calculated load value
    private String pids_01_20 = "";
    private String pids_21_40 = "";
    private String pids_41_60 = "";
    private double fuelConsumptionRate = 0d;
    private double MAF = 0d;
    private int MAP = 0;
    private float IAT = 0f;
    private float fuelLevel = 0f;
    private float STFT1 = 0f;
    private float LTFT1 = 0f;
    private float STFT2 = 0f;
    private float LTFT2 = 0f;
    /**
     * setTroubleCodes replaces this reference with the caller's list, while clrTroubleCodes
     * empties whichever list is held at the time, so a list passed in is emptied in place.
     */
    private ArrayList<Short> troubleCodes = new ArrayList<>();
    /**
     * Finished diagnose commands, at most one per command name, each the most recent result
     * recorded by updataDiagRet.
     */
    private ArrayList<ObdCommand> diagFinishRet = new ArrayList<>();

    /**
     * Bitmask of MASK_ flags for the fields set since their last clear. It starts at 0, the same
     * as MASK_DEFAULT.
     */
    private int requisites = 0;
    public ObdiiMonitorData() {
    }
    public int getRequisites() {
        return requisites;
    }
    /**
     * Overwrites the whole mask without touching any value, so the flags can stop matching the
     * stored fields.
     */
    public void setRequisites(int val) {
        requisites = val;
    }
    /**
     * Clears only the flags; every field keeps its last value.
     */
    public void clrRequisites() {
        requisites = 0;
    }

    public int getSpeed() {
        return speed;
    }
    /**
     * The bit stays set across repeated calls, so the flag shows that a value was set, not how
     * many times.
     */
    public void setSpeed(int val) {
        requisites |= MASK_SPEED;
        speed = val;
    }
    public void clrSpeed() {
        // The inverted mask clears only this bit; requisites 0x00000003 becomes 0x00000002.
        requisites &= ~MASK_SPEED;
        speed = 0;
    }

    public int getRpm() {
        return rpm;
    }
    public void setRpm(int val) {
        requisites |= MASK_RPM;
        rpm = val;
    }
    public void clrRpm() {
        requisites &= ~MASK_RPM;
        rpm = 0;
    }

    public String getEngineRuntime() {
        return engineRuntime;
    }
    public void setEngineRuntime(String val) {
        requisites |= MASK_ENGINE_RUNTIME;
        engineRuntime = val;
    }
    public void clrEngineRuntime() {
        requisites &= ~MASK_ENGINE_RUNTIME;
        engineRuntime = "";
    }

    public float getEngineCoolantTemp() {
        return engineCoolantTemp;
    }
    public void setEngineCoolantTemp(float val) {
        requisites |= MASK_ENGINE_COOLANT_TEMP;
        engineCoolantTemp = val;
    }
    public void clrEngineCoolantTemp() {
        requisites &= ~MASK_ENGINE_COOLANT_TEMP;
        engineCoolantTemp = 0;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }
    public void setBatteryVoltage(float val) {
        requisites |= MASK_BATTERY_VOLTAGE;
        batteryVoltage = val;
    }
    public void clrBatteryVoltage() {
        requisites &= ~MASK_BATTERY_VOLTAGE;
        batteryVoltage = 0;
    }

    public int getDistanceDtcClr() {
        return distanceDtcClr;
    }
    public void setDistanceDtcClr(int val) {
        requisites |= MASK_DISTANCE_DTC_CLR;
        distanceDtcClr = val;
    }
    public void clrDistanceDtcClr() {
        requisites &= ~MASK_DISTANCE_DTC_CLR;
        distanceDtcClr = 0;
    }

    public int getDistanceDtcOn() {
        return distanceDtcOn;
    }
    public void setDistanceDtcOn(int val) {
        requisites |= MASK_DISTANCE_DTC_ON;
        distanceDtcOn = val;
    }
    public void clrDistanceDtcOn() {
        requisites &= ~MASK_DISTANCE_DTC_ON;
        distanceDtcOn = 0;
    }

    public float getEngineLoad() {
        return engineLoad;
    }
    public void setEngineLoad(float val) {
        requisites |= MASK_ENGINE_LOAD;
        engineLoad = val;
    }
    public void clrEngineLoad() {
        requisites &= ~MASK_ENGINE_LOAD;
        engineLoad = 0;
    }

    public String getPids_01_20() {
        return pids_01_20;
    }
    /**
     * The string is stored exactly as given, with no parsing.
     */
    public void setPids_01_20(String val) {
        requisites |= MASK_PIDS_01_20;
        pids_01_20 = val;
    }
    public void clrPids_01_20() {
        requisites &= ~MASK_PIDS_01_20;
        pids_01_20 = "";
    }

    public String getPids_21_40() {
        return pids_21_40;
    }
    public void setPids_21_40(String val) {
        requisites |= MASK_PIDS_21_40;
        pids_21_40 = val;
    }
    public void clrPids_21_40() {
        requisites &= ~MASK_PIDS_21_40;
        pids_21_40 = "";
    }

    public String getPids_41_60() {
        return pids_41_60;
    }
    public void setPids_41_60(String val) {
        requisites |= MASK_PIDS_41_60;
        pids_41_60 = val;
    }
    public void clrPids_41_60() {
        requisites &= ~MASK_PIDS_41_60;
        pids_41_60 = "";
    }

    public double getMAF() {
        return MAF;
    }
    public void setMAF(double val) {
        requisites |= MASK_MAF;
        MAF = val;
    }
    public void clrMAF() {
        requisites &= ~MASK_MAF;
        MAF = 0;
    }

    public int getMAP() {
        return MAP;
    }
    public void setMAP(int val) {
        requisites |= MASK_MAP;
        MAP = val;
    }
    public void clrMAP() {
        requisites &= ~MASK_MAP;
        MAP = 0;
    }

    public float getIAT() {
        return IAT;
    }
    public void setIAT(float val) {
        requisites |= MASK_IAT;
        IAT = val;
    }
    public void clrIAT() {
        requisites &= ~MASK_IAT;
        IAT = 0;
    }

    public float getFuelLevel() {
        return fuelLevel;
    }
    public void setFuelLevel(float val) {
        requisites |= MASK_FUEL_LEVEL;
        fuelLevel = val;
    }
    public void clrFuelLevel() {
        requisites &= ~MASK_FUEL_LEVEL;
        fuelLevel = 0;
    }

    public float getSTFT1() {
        return STFT1;
    }
    public void setSTFT1(float val) {
        requisites |= MASK_STFT1;
        STFT1 = val;
    }
    public void clrSTFT1() {
        requisites &= ~MASK_STFT1;
        STFT1 = 0;
    }

    public float getLTFT1() {
        return LTFT1;
    }
    public void setLTFT1(float val) {
        requisites |= MASK_LTFT1;
        LTFT1 = val;
    }
    public void clrLTFT1() {
        requisites &= ~MASK_LTFT1;
        LTFT1 = 0;
    }

    public float getSTFT2() {
        return STFT2;
    }
    public void setSTFT2(float val) {
        requisites |= MASK_STFT2;
        STFT2 = val;
    }
    public void clrSTFT2() {
        requisites &= ~MASK_STFT2;
        STFT2 = 0;
    }

    public float getLTFT2() {
        return LTFT2;
    }
    public void setLTFT2(float val) {
        requisites |= MASK_LTFT2;
        LTFT2 = val;
    }
    public void clrLTFT2() {
        requisites &= ~MASK_LTFT2;
        LTFT2 = 0;
    }

    public double getFuelConsumptionRate() {
        return fuelConsumptionRate;
    }
    public void setFuelConsumptionRate(double val) {
        requisites |= MASK_FUEL_CONSUMPTION_RATE;
        fuelConsumptionRate = val;
    }
    public void clrFuelConsumptionRate() {
        requisites &= ~MASK_FUEL_CONSUMPTION_RATE;
        fuelConsumptionRate = 0;
    }

    public ArrayList<Short> getTroubleCodes() {
        return troubleCodes;
    }
    /**
     * Stores the caller's list itself, not a copy, and getTroubleCodes returns that same list.
     */
    public void setTroubleCodes(ArrayList<Short> val) {
        requisites |= MASK_TROUBLE_CODES;
        troubleCodes = val;
    }
    public void clrTroubleCodes() {
        requisites &= ~MASK_TROUBLE_CODES;
        // Empties the list in place instead of replacing it, so any list a caller obtained earlier
        // is emptied too.
        troubleCodes.clear();
    }

    public ArrayList<ObdCommand> getDiagFinishRet() {
        return diagFinishRet;
    }
    /**
     * Records a job's command only when the job is in the FINISHED state. It replaces an entry
     * whose getName matches and otherwise appends. For example, finished jobs A, B and then A
     * again leave two entries: A at index 0, now holding the second result, and B at index 1.
     */
    public void updataDiagRet(ObdCommandJob diagJob) {
        if (diagFinishRet != null && diagJob != null && diagJob.getState().equals(ObdCommandJob.ObdCommandJobState.FINISHED)) {
            if (!diagFinishRet.isEmpty()) {
                for (int i = 0; i < diagFinishRet.size(); i++) {
                    if (diagFinishRet.get(i).getName().equals(diagJob.getCommand().getName())) {
                        diagFinishRet.set(i, diagJob.getCommand());
                        return;
                    }
                }
            }
            // Reached when no stored name matched, which includes the case of an empty list.
            diagFinishRet.add(diagJob.getCommand());
        }
    }
    /**
     * Sets only the completion flag; the result list is unchanged.
     */
    public void finishDiagRet() {
        requisites |= MASK_DIAGNOES_FINISH;
    }
    public void clrDiagFinish() {
        // The flag and the stored results are cleared together, so a later finishDiagRet starts
        // from an empty result list.
        requisites &= ~MASK_DIAGNOES_FINISH;
        diagFinishRet.clear();
    }
}
