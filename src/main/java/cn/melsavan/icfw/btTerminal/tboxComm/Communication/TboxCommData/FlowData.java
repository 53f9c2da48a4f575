/*
 * Mutable holder for one flow entry: a short did, a byte dataLen and a byte list, starting at zero
 * and empty, with accessors that read and replace each field directly.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommData;

import java.util.ArrayList;
import java.util.List;

public class FlowData {
    private short did;
    private byte dataLen;
    private List<Byte> data;

    public FlowData(){
        did = 0;
        dataLen = 0;
        data = new ArrayList<>();
    }

    public short getDid() {
        return did;
    }

    public void setDid(short did) {
        this.did = did;
    }

    public byte getDataLen() {
        return dataLen;
    }

    public void setDataLen(byte dataLen) {
        this.dataLen = dataLen;
    }

    /**
     * Returns the held list itself, so a caller's edits change this object.
     */
    public List<Byte> getData() {
        return data;
    }

    public void setData(List<Byte> data) {
        this.data = data;
    }
}
