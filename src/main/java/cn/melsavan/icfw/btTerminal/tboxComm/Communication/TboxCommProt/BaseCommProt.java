/*
 * Shared framing layer for command exchanges: subclasses build a payload, wrap it with
 * createPackage, post the bytes through mHandler, and later feed replies into parse, which calls
 * checkRecvData before reading any field. A frame is a marker byte, a two-byte big-endian length
 * covering command id plus payload, the command id, the payload, a one-byte additive checksum and
 * a closing marker. Marker and escape bytes inside the frame become two-byte sequences.
 * checkRecvData undoes that escaping on the caller's list, so the CMD_*_INDEX offsets only hold
 * once it has run.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommProt {
    private static final String TAG = BaseCommProt.class.getCanonicalName();
    protected static final boolean isDebug = true;

    public final static byte COMM_PROT_IDENTIFY_0XAA = (byte)0xAA;
    public final static byte COMM_PROT_IDENTIFY_0X55 = (byte)0x55;
    public final static byte COMM_PROT_IDENTIFY_ESC = (byte)0x7D;
    /**
     * Offsets into an unescaped frame: byte 0 is the marker, bytes 1 and 2 the length, byte 3 the
     * command id, and byte 4 onward the payload.
     */
    public final static byte CMD_LEN_H_INDEX = (byte) 0x01;
    public final static byte CMD_LEN_L_INDEX = (byte) 0x02;
    public final static byte CMD_ID_INDEX = (byte) 0x03;
    public final static byte CMD_DATA_START_INDEX = (byte) 0x04;
    public final static byte PACKAGE_LEN_MIN = (byte)0x07;
    public final static byte CMD_WRITE_CFG = (byte) 0x12;
    public final static byte CMD_READ_CFG = (byte) 0x13;
    public final static byte CMD_READ_DRIVING_DATA = (byte) 0x14;
    public final static byte CMD_READ_DTC = (byte) 0x15;
    public final static byte CMD_CLR_DTC = (byte) 0x16;
    public final static byte CMD_DATA_FLOW = (byte) 0x17;
    public final static short SUB_PACKAGE_BLOCK_SIZE = (short) 256;
    /**
     * Framing bytes not counted by the length field: start marker, two length bytes, checksum and
     * end marker.
     */
    public final static short BASE_LEN = (short)5;
    public final static byte DATA_FLOW_REQ_TYPE_START = (byte) 0x0A;
    public final static byte DATA_FLOW_REQ_TYPE_STOP = (byte) 0x0B;

    public final static byte ID_WRITE_CFG_PROT = (byte)0x01;
    public final static byte ID_READ_CFG_PROT = (byte)0x02;
    public final static byte ID_READ_DTC_PROT = (byte)0x03;
    public final static byte ID_CLR_DTC_PROT = (byte)0x04;
    public final static byte ID_START_DATA_FLOW_PROT = (byte)0x05;
    public final static byte ID_STOP_DATA_FLOW_PROT = (byte)0x06;

    public final static byte CMD_DOWNLOAD_CALIBRATION = (byte) 0x18;
    public final static byte ID_DOWNLOAD_CALIBRATION_PROT = (byte)0x07;
    public final static byte CMD_VERIFY_CALIBRATION = (byte) 0x19;

    public final static byte CMD_ECU_FLASH = (byte) 0x1a;
    public final static byte ID_ECU_FLASH_PROT = (byte)0x08;

    public final static byte CFG_INFO_PLATE_LEN = (byte) 8;
    public final static byte CFG_INFO_SERVICE_IP_LEN = (byte) 4;
    public final static byte CFG_INFO_SERVICE_PORT_LEN = (byte) 2;
    public final static byte CFG_INFO_SIM_NUM_LEN = (byte) 6;
    public final static byte CFG_INFO_ECU_MODE_LEN = (byte) 1;
    public final static byte CFG_INFO_ECU_NUM_LEN = (byte) 14;

    public final static byte RESP_SUCCEED = (byte)0xf1;
    public final static byte RESP_FAILED = (byte)0xf2;



    public final static byte CMD_DOWNLOAD_BOOT = (byte) 0x10;
    public final static byte CMD_VERIFY_BOOT = (byte) 0x11;
    public final static byte ID_DOWNLOAD_BOOT_PROT = (byte)0x00;

    /**
     * Codes posted on mHandler: COMMAND carries bytes to send, RUNNING a percentage, OK and FAILED
     * an outcome, and TEST a raw copy of a reply.
     */
    public final static int MESSAGE_EXE_COMMAND = 0x01;
    public final static int MESSAGE_EXE_RUNNING = 0x02;
    public final static int MESSAGE_EXE_OK = 0x03;
    public final static int MESSAGE_EXE_FAILED = 0x04;
    public final static int MESSAGE_EXE_TEST = 0x05;

    public final static int RETRY_CNT = 3;

    protected final static char[] dtcLetters = new char[]{'P', 'C', 'B', 'U'};

    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Null unless a subclass constructor assigns it; the subclasses check it before every post.
     */
    protected Handler mHandler;

    public BaseCommProt(){
        mHandler = null;
    }

    public abstract void parse(List<Byte> data);

    public abstract void execute();

    public abstract byte getCmdID();

    /*校验算法：长度位+命令字+数据位字节和的后8位*/
    private byte clacChecksum(List<Byte> data){
        // Adds every byte after the start marker with 8-bit wraparound. createPackage calls this
        // before the checksum and end marker exist, so the sum covers length, command id and
        // payload; for example 00 01 16 sums to 0x17.
        byte checksum;
        if(data == null || data.isEmpty())
            return 0;
        checksum = 0;
        for (short i = 1; i < data.size(); ++i) {
            checksum += data.get(i).byteValue();
        }
        return checksum;
    }

    /**
     * A null or empty param gives a length field of 1, for the command id alone. For example,
     * cmdId 0x16 with no param yields AA 00 01 16 17 55, which is six bytes with nothing to
     * escape.
     */
    public List<Byte> createPackage(byte cmdId, List<Byte> param) {
        List<Byte> cmd = new ArrayList<Byte>();
        short cmdLen = 1;
        if (param != null && !param.isEmpty()) {
            cmdLen = (short) (param.size() + 1);
        }
        cmd.clear();
        cmd.add(COMM_PROT_IDENTIFY_0XAA);
        cmd.add((byte) ((cmdLen & 0xff00) >> 8));
        cmd.add((byte) (cmdLen & 0x00ff));
        cmd.add(cmdId);
        if (param != null && !param.isEmpty()) {
            cmd.addAll(param);
        }
        byte checksum = clacChecksum(cmd);
        cmd.add(checksum);
        cmd.add(COMM_PROT_IDENTIFY_0X55);
        // Escapes each byte between the markers, checksum included. 0x55 becomes 7D 03, 0xAA
        // becomes 7D 02, and 0x01 is inserted after a 7D. The inserted byte is visited next but
        // matches no case. The bound rereads the growing size, so the end marker is never touched.
        for (short i = 1; i < cmd.size() - 1; ++i) {
            byte val = cmd.get(i);
            switch (val) {
                case COMM_PROT_IDENTIFY_0X55:
                    cmd.set(i, COMM_PROT_IDENTIFY_ESC);
                    cmd.add(i + 1, (byte) 0x03);
                    break;
                case COMM_PROT_IDENTIFY_0XAA:
                    cmd.set(i, COMM_PROT_IDENTIFY_ESC);
                    cmd.add(i + 1, (byte) 0x02);
                    break;
                case COMM_PROT_IDENTIFY_ESC:
                    cmd.add(i + 1, (byte) 0x01);
                    break;
            }
        }
        return cmd;
    }

    /**
     * Sums indices 1 up to the second-last byte and compares that sum with the second-last byte,
     * so this must run on an unescaped frame.
     */
    private boolean verifyChecksum(List<Byte> data){
        if(data == null || data.isEmpty())
            return false;
        byte checksum = 0;
        byte gotChecksum= data.get(data.size()-2).byteValue();
        //:CommandTypeLen+CommandId+CommandContentLen
        for(short i = 1; i < data.size()-2; i++){
            checksum += data.get(i).byteValue();
        }
        return gotChecksum == checksum;
    }

    /**
     * Unescapes the list and returns true for any non-empty list. 7D 02 collapses to AA, 7D 03 to
     * 55 and 7D 01 to 7D. After a collapse the index steps back so the same slot is rechecked. Any
     * other byte after 7D is left unchanged.
     */
    public boolean filterExtendData(List<Byte> data){
        if(data == null || data.isEmpty())
            return false;

        for(short i = 1; i < data.size()-1; i++){
            if(data.get(i).equals(COMM_PROT_IDENTIFY_ESC)) {
                switch (data.get(i + 1).byteValue()){
                    case 0x02: {
                        data.set(i, COMM_PROT_IDENTIFY_0XAA);
                        data.remove(i+1);
                        i--;
                        break;
                    }
                    case 0x01:{
                        data.remove(i+1);
                        break;
                    }
                    case 0x03:{
                        data.set(i, COMM_PROT_IDENTIFY_0X55);
                        data.remove(i+1);
                        i--;
                        break;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Requires a 0x55 first byte and a 0xAA last byte, then unescapes, verifies the checksum and
     * compares the length field with size minus BASE_LEN. Once the markers match, the list stays
     * modified even if a later check fails.
     */
    public boolean checkRecvData(List<Byte> receive){
        if(receive == null || receive.isEmpty())
            return false;

        //包头包尾校验 和 转义
        if(receive.get(0).equals(COMM_PROT_IDENTIFY_0X55)
                && receive.get(receive.size()-1).equals(COMM_PROT_IDENTIFY_0XAA)
                && filterExtendData(receive)
                && verifyChecksum(receive)){
            /*长度提取 */
            short dataLen = (short)( (short)((receive.get(CMD_LEN_H_INDEX)&0xff)<<8) | (short)(receive.get(CMD_LEN_L_INDEX)&0xff) );
            /*长度效验*/
            short realLen = (short)(receive.size()-BASE_LEN);
            // For example, a seven-byte status reply has length field 00 02 (command id plus one
            // status byte), and 7 - 5 = 2 matches.
            return realLen == dataLen;
        }else{
            /*失败*/
            return false;
        }
    }

    /**
     * Returns an empty result for null input or a non-positive subSize, and the input list itself
     * when it already fits. For example, 600 items with subSize 256 give ranges 0-256, 256-512 and
     * 512-600. The chunks come from List.subList, so they are views backed by the input.
     */
    public static <T> List<List<T>> subList(List<T> list, int subSize) {
        List<List<T>> subLists = new ArrayList<>();
        if (list == null || subSize <= 0) {
            return subLists;
        }
        int size = list.size();
                if (size <= subSize) {
            subLists.add(list);
            return subLists;
        }
        int batch = size / subSize;
        int remainder = size % subSize;
        for (int i = 0; i < batch; i++) {
            int fromIndex = i * subSize;
            int toIndex = fromIndex + subSize;
            System.out.println("fromIndex=" + fromIndex + ", toIndex=" + toIndex);
            subLists.add(list.subList(fromIndex, toIndex));
        }
        if (remainder > 0) {
            System.out.println("fromIndex=" + (size - remainder) + ", toIndex=" + size);
            subLists.add(list.subList(size - remainder, size));
        }
        return subLists;
    }

    public static byte[] convertor(List<Byte> data) {
        if (data == null || data.isEmpty())
            return null;
        int size = data.size();
        byte buf[] = new byte[size];
        for (int i = 0; i < size; i++)
            buf[i] = data.get(i).byteValue();
        return buf;
    }

    /**
     * The top two bits of the code choose the letter, the next two give a digit from 0 to 3, and
     * the low 12 bits give three hex digits. For example, 0x4123 has high byte 0x41, whose bits 01
     * choose 'C', giving "C0123". Zero returns an empty string.
     */
    public static String convertorToPCode(short dtc) {
        String pCodeString = "";
        if (dtc != 0x00) {
            byte high = (byte)((0xff00 & dtc) >> 8);
            byte low = (byte)(0x00ff & dtc);
            pCodeString += dtcLetters[(high & 0xc0) >> 6];
            pCodeString += hexArray[(high & (byte)0x30) >> 4];
            pCodeString += hexArray[high & (byte)0x0f];
            pCodeString += hexArray[(low & 0xf0) >> 4];
            pCodeString += hexArray[low & (byte)0x0f];
        }
        return pCodeString;
    }

    /**
     * A nonzero code becomes four uppercase hex digits, so 0x1A2B gives "1A2B"; zero returns an
     * empty string.
     */
    public static String convertorTo16HexStr(short dtc) {
        String hexString = "";
        if (dtc != 0x00) {
            byte high = (byte)((0xff00 & dtc) >> 8);
            byte low = (byte)(0x00ff & dtc);
            hexString += hexArray[(high & 0xf0) >> 4];
            hexString += hexArray[high & (byte)0x0f];
            hexString += hexArray[(low & 0xf0) >> 4];
            hexString += hexArray[low & (byte)0x0f];
        }
        return hexString;
    }
}
