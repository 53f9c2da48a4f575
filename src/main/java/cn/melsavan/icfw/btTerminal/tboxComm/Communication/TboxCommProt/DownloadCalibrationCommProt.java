/*
 * Transfers a calibration file in 256-byte blocks under CMD_DOWNLOAD_CALIBRATION. The constructor
 * opens the file and derives the block count, and execute sends block 0. Each valid success reply
 * in parse reports progress and sends the next block until all blocks are acknowledged, then posts
 * OK and closes the stream. A failure reply resends the block in flight, and after RETRY_CNT
 * consecutive failures it posts FAILED and closes the stream. The cnt field links parse and
 * requestCmd as the next block index, so replies are assumed to answer the most recent frame.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt;

import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class DownloadCalibrationCommProt extends BaseCommProt{
    private static final String TAG = DownloadCalibrationCommProt.class.getCanonicalName();
    private FileInputStream mFileInputStream = null;
    private byte retryCnt = 0;
    /**
     * Always one past the block in flight: 1 right after execute.
     */
    private short cnt = 0;
    private int size = 0;
    /**
     * Number of blocks, with a partial tail counted as one.
     */
    private int batchSize = 0;
    private int remain = 0;
    private int percentage = 0;

    public DownloadCalibrationCommProt(Handler mHandler, String filePath, String fileName) {
        super();
        // A missing argument leaves mHandler and the stream null, so later calls send nothing.
        if(mHandler == null || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName))
        {
            return;
        }
        this.mHandler = mHandler;
        cnt = 0;
        retryCnt = 0;
        batchSize = 0;
        remain = 0;
        percentage = 0;
        File file = new File(filePath, fileName);
        if(file != null && file.exists()){
            try {
                mFileInputStream = new FileInputStream(file);
                if(mFileInputStream != null) {
                    // available() serves as the file length. For example, 513 bytes is 2 full
                    // blocks plus 1 byte, so batchSize is 3.
                    size = mFileInputStream.available();
                    batchSize = size/SUB_PACKAGE_BLOCK_SIZE;
                    remain = size % SUB_PACKAGE_BLOCK_SIZE;
                    if (remain > 0)
                        batchSize += 1;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void parse(List<Byte> data) {
        if (data == null || data.isEmpty())
            return;
        if (mHandler != null) {
            mHandler.obtainMessage(MESSAGE_EXE_TEST, -1, -1, convertor(data)).sendToTarget();
        }
        if (checkRecvData(data) && data.get(CMD_ID_INDEX).equals(CMD_DOWNLOAD_CALIBRATION)) {
            switch (data.get(CMD_DATA_START_INDEX)) {
                case RESP_SUCCEED: {
                    retryCnt = 0;
                    if (mHandler != null && batchSize > 0) {
                        // isDebug is a constant true in BaseCommProt, so every valid success reply
                        // logs the counters.
                        if (isDebug) {
                            LogUtils.e(TAG, "cnt=" + cnt + "#batchSize=" + batchSize);
                        }
                        // Acknowledged blocks over total, truncated. With 3 blocks, cnt 1 gives
                        // 33, cnt 2 gives 66 and cnt 3 gives 100, and only changed values are
                        // posted.
                        int tempCnt = (int) (((float) cnt / (float) batchSize) * 100);
                        if (tempCnt != percentage) {
                            percentage = tempCnt;
                            mHandler.obtainMessage(MESSAGE_EXE_RUNNING, -1, -1, percentage).sendToTarget();
                        }
                    }
                    // Reaching batchSize means the final block's acknowledgement has arrived.
                    if (cnt >= batchSize) {
                        if (mHandler != null) {
                            mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                        }
                        if (mFileInputStream != null) {
                            try {
                                mFileInputStream.close();
                                mFileInputStream = null;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        requestCmd(cnt++);
                    }
                    break;
                }

                case RESP_FAILED: {
                    // Rewinds cnt to the block in flight, resends it and moves cnt forward again.
                    // retryCnt is reset by each success, so three failures in a row end the
                    // transfer.
                    if (retryCnt < RETRY_CNT) {
                        cnt--;
                        requestCmd(cnt++);
                        retryCnt++;
                    } else {
                        if (mHandler != null) {
                            mHandler.obtainMessage(MESSAGE_EXE_FAILED, -1, -1, null).sendToTarget();
                        }
                        if (mFileInputStream != null) {
                            try {
                                mFileInputStream.close();
                                mFileInputStream = null;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                }

                default: {

                    break;
                }
            }
        }
    }

    @Override
    public void execute() {
        cnt = 0;
        requestCmd(cnt++);
    }

    /**
     * The parameter shadows the field. The method returns quietly when the stream is closed or the
     * index is past the end, and a failed or empty read also sends nothing.
     */
    private void requestCmd(int cnt) {
        if (mFileInputStream == null || cnt >= batchSize)
            return;
        byte[] buffer = new byte[SUB_PACKAGE_BLOCK_SIZE];
        if (buffer != null) {
            int len = 0;
            try {
                // Seek to the block so a retried index resends the same data
                mFileInputStream.getChannel().position((long) cnt * SUB_PACKAGE_BLOCK_SIZE);
                len = mFileInputStream.read(buffer, 0, SUB_PACKAGE_BLOCK_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (len > 0){
                List<Byte> data = new ArrayList<>();
                if (data != null) {
                    // The payload begins with the two-byte big-endian block index, then the
                    // two-byte block count, followed by up to 256 file bytes; only the low 16 bits
                    // of each number fit.
                    data.add(0, (byte) ((cnt & 0xff00) >> 8));
                    data.add(1, (byte) (cnt & 0x00ff));
                    data.add(2, (byte) ((batchSize & 0xff00) >> 8));
                    data.add(3, (byte) (batchSize & 0xff));
                    for (int i = 0; i < len; ++i)
                        data.add(buffer[i]);
                    List<Byte> sendData = createPackage(CMD_DOWNLOAD_CALIBRATION, data);
                    if(sendData != null && mHandler != null) {
                        mHandler.obtainMessage(MESSAGE_EXE_COMMAND, sendData.size(), -1, convertor(sendData)).sendToTarget();
                    }
                }
            }
        }
    }

    @Override
    public byte getCmdID() {
        return ID_DOWNLOAD_CALIBRATION_PROT;
    }
}
