/*
 * Clears stored trouble codes: execute posts a parameterless CMD_CLR_DTC frame, and parse turns
 * the first payload byte of a valid reply into an OK or FAILED message.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt;

import android.os.Handler;

import java.util.List;

public class ClrDtcCommProt extends BaseCommProt{
    private static final String TAG = ClrDtcCommProt.class.getCanonicalName();

    public ClrDtcCommProt(Handler mHandler) {
        super();
        if(mHandler != null)
            this.mHandler = mHandler;
    }

    @Override
    public void parse(List<Byte> data) {
        if(data == null || data.isEmpty())
            return;
        if (mHandler != null) {
            // The raw bytes are posted before checkRecvData unescapes the list, so observers see
            // the frame exactly as received.
            mHandler.obtainMessage(MESSAGE_EXE_TEST, -1, -1, convertor(data)).sendToTarget();
        }
        if(checkRecvData(data) && data.get(CMD_ID_INDEX).equals(CMD_CLR_DTC)){
            // This reads the first byte of the unescaped payload; status values other than
            // RESP_SUCCEED and RESP_FAILED post nothing.
            switch (data.get(CMD_DATA_START_INDEX)){
                case RESP_SUCCEED:{
                    if(mHandler != null){
                        mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                    }
                    break;
                }

                case RESP_FAILED:{
                    if(mHandler != null){
                        mHandler.obtainMessage(MESSAGE_EXE_FAILED, -1, -1, null).sendToTarget();
                    }
                    break;
                }

                default:{

                    break;
                }
            }
        }
    }

    @Override
    public void execute() {
        List<Byte> data = createPackage(CMD_CLR_DTC, null);
        if(data != null && mHandler != null) {
            // arg1 carries the frame length, here the six bytes AA 00 01 16 17 55.
            mHandler.obtainMessage(MESSAGE_EXE_COMMAND, data.size(), -1, convertor(data)).sendToTarget();
        }
    }

    @Override
    public byte getCmdID() {
        return ID_CLR_DTC_PROT;
    }
}
