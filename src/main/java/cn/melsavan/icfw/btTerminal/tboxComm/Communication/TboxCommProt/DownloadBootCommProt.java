/*
 * Sends a file in 256-byte blocks under CMD_DOWNLOAD_BOOT, one block per acknowledged reply. The
 * constructor opens the file and counts the blocks, and execute sends block 0. Each valid success
 * reply in parse sends the next block until every block is acknowledged, then posts OK and closes
 * the stream. A failure reply resends the block in flight, up to RETRY_CNT consecutive times,
 * before posting FAILED. The cnt field, shared by parse and requestCmd, is the index of the next
 * block, so each reply is taken as answering the latest request.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt;

import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadBootCommProt extends BaseCommProt{
    private static final String TAG = DownloadBootCommProt.class.getCanonicalName();
    private FileInputStream mFileInputStream = null;
    private byte retryCnt = 0;
    /**
     * Always one past the block in flight: 1 right after execute.
     */
    private short cnt = 0;
    private int size = 0;
    /**
     * Block count, rounded up to include a partial last block.
     */
    private int batchSize = 0;
    private int remain = 0;
    private int percentage = 0;

    public DownloadBootCommProt(Handler mHandler, String filePath, String fileName) {
        super();
        // If any argument is missing, mHandler and the stream stay null, so execute sends nothing.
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
                    // available() is taken as the file length. For example, 1000 bytes is 3 full
                    // blocks plus 232 bytes, so batchSize becomes 4.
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
        if (checkRecvData(data) && data.get(CMD_ID_INDEX).equals(CMD_DOWNLOAD_BOOT)) {
            switch (data.get(CMD_DATA_START_INDEX)) {
                case RESP_SUCCEED: {
                    retryCnt = 0;
                    if (mHandler != null && batchSize > 0) {
                        // Progress is acknowledged blocks over total, truncated. With 4 blocks,
                        // the ack for block 0 (cnt 1) posts 25, and a value is posted only when it
                        // changes.
                        int tempCnt = (int) (((float) cnt / (float) batchSize) * 100);
                        if (tempCnt != percentage) {
                            percentage = tempCnt;
                            mHandler.obtainMessage(MESSAGE_EXE_RUNNING, -1, -1, percentage).sendToTarget();
                        }
                    }
                    // cnt equal to batchSize means the last block was just acknowledged.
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
                    // Steps cnt back to the block in flight, resends it and restores cnt. Any
                    // success clears retryCnt, so only consecutive failures count toward the
                    // limit.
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
     * The parameter shadows the field. Nothing is sent once the stream is closed or the index
     * passes the last block. A read that returns nothing or throws also sends nothing, so the
     * transfer waits with no further frame.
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
                    // The payload starts with the block index, then the block count, each as two
                    // big-endian bytes, so only their low 16 bits are carried. A full block makes
                    // a 260-byte payload and a length field of 0x0105.
                    data.add(0, (byte) ((cnt & 0xff00) >> 8));
                    data.add(1, (byte) (cnt & 0x00ff));
                    data.add(2, (byte) ((batchSize & 0xff00) >> 8));
                    data.add(3, (byte) (batchSize & 0xff));
                    for (int i = 0; i < len; ++i)
                        data.add(buffer[i]);
                    List<Byte> sendData = createPackage(CMD_DOWNLOAD_BOOT, data);
                    if(sendData != null && mHandler != null) {
                        mHandler.obtainMessage(MESSAGE_EXE_COMMAND, sendData.size(), -1, convertor(sendData)).sendToTarget();
                    }
                }
            }
        }
    }

    @Override
    public byte getCmdID() {
        return ID_DOWNLOAD_BOOT_PROT;
    }
}
