/*
 * Diagnosis result holding a list of ObdCommand objects. Callers can read the whole list, add
 * commands one at a time, or look one up by name.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.vehicledata;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;

import java.util.ArrayList;

public class VehicleDataDiagnoseFinish extends VehicleData {
    private ArrayList<ObdCommand> diagFinishRet = new ArrayList<ObdCommand>();

    /**
     * Returns the internal list itself, so changes made by the caller alter this object.
     */
    public ArrayList<ObdCommand> getDiagFinishRet() {
        return diagFinishRet;
    }

    public void setDiagRetObdCmd(ObdCommand cmd) {
        diagFinishRet.add(cmd);
    }

    /**
     * Scans the list in order and returns the first command whose getName equals cmdName; a null
     * name or no match yields null.
     */
    public ObdCommand getDiagRetObdCmd(String cmdName) {
        for (int i = 0; i < diagFinishRet.size(); i++) {
            if (cmdName != null && cmdName.equals(diagFinishRet.get(i).getName())) {
                return diagFinishRet.get(i);
            }
        }

        return null;
    }

    /**
     * Copies the elements into this object's own list, so later additions to or removals from
     * diagResult do not affect it. Null or empty input leaves the list empty.
     */
    public VehicleDataDiagnoseFinish(ArrayList<ObdCommand> diagResult) {
        super();

        if (diagResult != null) {
            if (!diagResult.isEmpty()) {
                diagFinishRet.addAll(diagResult);
            }
        }
    }

    public String toString() {
        return String.format(
                "VEHICLE_DATA_TYPE_DIAGNOSE_FINISH, ID=%d, count=%d",
                getDataID(), diagFinishRet.size()
        );
    }

    public int getDataID() {
        return VEHICLE_DATA_TYPE_DIAGNOSE_FINISH;
    }
}
