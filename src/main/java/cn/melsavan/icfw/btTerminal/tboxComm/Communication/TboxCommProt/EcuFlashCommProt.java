/*
 * Starts an ECU flash with a parameterless CMD_ECU_FLASH frame and follows the replies. A valid
 * reply longer than seven bytes is read as a progress report holding two 32-bit counters and
 * turned into a percentage. A valid seven-byte reply carries one status byte, which maps to OK or
 * FAILED.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt;

import android.os.Handler;

import java.util.List;

import utils.LogUtils;

public class EcuFlashCommProt extends BaseCommProt{
    private static final String TAG = EcuFlashCommProt.class.getCanonicalName();
    private int percentage = 0;

    public EcuFlashCommProt(Handler mHandler) {
        super();
        // A null handler leaves mHandler null, so neither parse nor execute posts anything.
        if(mHandler != null) {
            this.mHandler = mHandler;
            percentage = 0;
        }
    }

    @Override
    public void parse(List<Byte> data) {
        if(data == null || data.isEmpty())
            return;
        if (mHandler != null) {
            mHandler.obtainMessage(MESSAGE_EXE_TEST, -1, -1, convertor(data)).sendToTarget();
        }
        if(checkRecvData(data) && data.get(CMD_ID_INDEX).equals(CMD_ECU_FLASH)){
            // Seven bytes is exactly the 5 framing bytes plus a command id and one status byte.
            if (data.size() > 7) {
                // Payload bytes 4-7 hold the current count and bytes 0-3 the total, each
                // big-endian.
                int currNum_h_h = data.get(CMD_DATA_START_INDEX+4).byteValue() & 0x000000ff;
                int currNum_h_l = data.get(CMD_DATA_START_INDEX+5).byteValue() & 0x000000ff;
                int currNum_l_h = data.get(CMD_DATA_START_INDEX+6).byteValue() & 0x000000ff;
                int currNum_l_l = data.get(CMD_DATA_START_INDEX+7).byteValue() & 0x000000ff;

                int total_h_h = data.get(CMD_DATA_START_INDEX).byteValue() & 0x000000ff;
                int total_h_l = data.get(CMD_DATA_START_INDEX+1).byteValue() & 0x000000ff;
                int total_l_h = data.get(CMD_DATA_START_INDEX+2).byteValue() & 0x000000ff;
                int total_l_l = data.get(CMD_DATA_START_INDEX+3).byteValue() & 0x000000ff;

                LogUtils.e(TAG, "#currNum_h_h=" + currNum_h_h + "#currNum_h_l=" + currNum_h_l + "#currNum_l_h=" + currNum_l_h + "#currNum_l_l=" + currNum_l_l);

                long total = ((total_h_h << 24) & 0xff000000) | ((total_h_l << 16) & 0x00ff0000) | ((total_l_h << 8) & 0x0000ff00) | (total_l_l&0x000000ff);
                long currNum = ((currNum_h_h << 24) & 0xff000000) | ((currNum_h_l << 16) & 0x00ff0000) | ((currNum_l_h << 8) & 0x0000ff00) | (currNum_l_l & 0x000000ff);

                LogUtils.e(TAG, "#total=" + total + "#currNum=" + currNum);
                if (total != 0x00) {
                    // For example, a total of 200 with currNum 50 gives 25. A zero total skips all
                    // reporting.
                    int tempCnt = (int) ((currNum * 100) / total);
                    if (tempCnt != percentage) {
                        percentage = tempCnt;
                        if (mHandler != null)
                            mHandler.obtainMessage(MESSAGE_EXE_RUNNING, -1, -1, percentage).sendToTarget();
                    }
                    // This check sits outside the change test, so every progress report at or
                    // above 100 posts OK again.
                    if (percentage >= 100){
                        if(mHandler != null)
                            mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                    }
                }
            } else {
                switch (data.get(CMD_DATA_START_INDEX)) {
                    case RESP_SUCCEED: {
                        if(mHandler != null){
                            mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                        }
                        break;
                    }

                    case RESP_FAILED: {
                        if(mHandler != null){
                            mHandler.obtainMessage(MESSAGE_EXE_FAILED, -1, -1, null).sendToTarget();
                        }
                        break;
                    }

                    default: {

                        break;
                    }
                }
            }
        }
    }

    @Override
    public void execute() {
        List<Byte> data = createPackage(CMD_ECU_FLASH, null);
        // The frame is AA 00 01 1A 1B 55, six bytes, because 00 + 01 + 1A sums to 1B.
        if(data != null && mHandler != null) {
            mHandler.obtainMessage(MESSAGE_EXE_COMMAND, data.size(), -1, convertor(data)).sendToTarget();
        }
    }

    @Override
    public byte getCmdID() {
        return ID_ECU_FLASH_PROT;
    }
}
