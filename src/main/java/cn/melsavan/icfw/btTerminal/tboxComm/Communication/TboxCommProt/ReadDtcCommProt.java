/*
 * Requests diagnostic trouble codes with command 0x03 and filters the reply by the status type
 * given to the constructor. execute sends a one-byte data area holding dtcType. parse walks the
 * reply in 4-byte records and keeps those whose status byte matches the requested type. Each kept
 * record is stored as a 16-bit number in dtcArrary and as text such as "C0123" in codes, and then
 * MESSAGE_EXE_OK is posted. Both buffers live on the instance: a positive reply appends to them,
 * and only the 0xf1 reply clears them.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * @desc：读取车辆故障信息通信协议:命令ID为0x03
 */

public class ReadDtcCommProt extends BaseCommProt
{
    //日志
    private static final String TAG = ReadDtcCommProt.class.getName();
    //故障码
    protected StringBuilder codes = null;

    //故障编号缓存
    private ArrayList<Short> dtcArrary = null;

    //故障码标识
    public static final byte DTC_TYPE_CURRENT_DTC   =  0x00; //当前DTC
    /**
     * Only types 0x01 to 0x03 have a matching filter in parse. With DTC_TYPE_CURRENT_DTC no record
     * passes, so a positive reply collects nothing.
     */
    public static final byte DTC_TYPE_HISTORY_DTC   =  0x01; //历史DTC
    public static final byte DTC_TYPE_CERTAIN_DTC   =  0x02; //确认故障
    public static final byte DTC_TYPE_UNCERTAIN_DTC =  0x03; //未确认故障

    //故障码类型
    public static final byte MASK_BITS_CERTAIN_DTC   =  (byte)0x80; //确认故障码
    /**
     * Each mask is ANDed with a record's status byte and compared to its value. Certain needs bit
     * 7 set; history needs bits 7 and 2 clear and bit 3 set; uncertain needs bits 7 and 3 clear
     * and bit 2 set. For example, status 0x08 counts as history, while 0x88 counts only as
     * certain.
     */
    public static final byte MASK_BITS_HISTORY_DTC   =  (byte)0x8c; //历史故障码
    public static final byte MASK_VALUES_CERTAIN_DTC =  (byte)0x80; //确认故障码
    public static final byte MASK_VALUES_HISTORY_DTC =  (byte)0x08; //历史故障码

    public static final byte MASK_BITS_UNCERTAIN_DTC   =  (byte)0x8c; //未确认故障码
    public static final byte MASK_VALUES_UNCERTAIN_DTC =  (byte)0x04; //未确认故障码

    /**
     * Defaults to history, but the constructor replaces it whenever a handler is given.
     */
    byte dtcType = 0x01; //查询的故障码类型

    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray(); //十六进制字符表
    /**
     * Indexed by the top two bits of a code's first byte: 00 gives P, 01 gives C, 10 gives B and
     * 11 gives U.
     */
    protected static final char[] dtcLetters = {'P','C','B','U'}; //故障码第一字母

    /**
     * @fn ReadDtcCommProt().
     * @brief 构造方法
     * @param handler
     */
    public ReadDtcCommProt(Handler handler, byte dtcType)
    {
        // The buffers are created only when a handler is given; with null, getCodes and
        // getDtcArrary return null.
        if(handler != null)
        {
            mHandler = handler;
            this.dtcType = dtcType;
            codes = new StringBuilder();
            dtcArrary = new ArrayList();
        }
    }

    /**
     * @fn getCodes().
     * @brief 获取货柜车故障码
     * @return codes:故障码字符串
     */
    public StringBuilder getCodes()
    {
        return codes;
    }

    /**
     * @fn getDtcArrary().
     * @brief 获取货柜车故障编号
     * @return dtcArrary:故障编号列表
     */
    public ArrayList<Short> getDtcArrary()
    {
        return dtcArrary;
    }

    /**
     * @fn execute().
     * @brief 重载基类方法执行功能:构造0x03应用层报文并发送到手机端
     */
    @Override
    public void execute()
    {
        //数据区
        List<Byte> tempData = new ArrayList<>();
        //查询故障码类型
        tempData.add(0, dtcType);

        //构造应用层读故障码报文
        List<Byte> PackageData = createPackage(CMD_READ_DTC, tempData);
        if(PackageData != null)
        {
            if(mHandler != null)
            {
                mHandler.obtainMessage(MESSAGE_EXE_COMMAND, PackageData.size(), -1,
                        convertor(PackageData)).sendToTarget();
            }
        }
    }

    /**
     * @fn parse(List<Byte> data).
     * @brief 重载基类方法解析功能:解析0x03应用层应答报文
     */
    @Override
    public void parse(List<Byte> data)
    {
        byte nack; //否定应答码

        if(data == null || data.isEmpty())
        {
            return;
        }

        //向手机端发送数据
        if(mHandler != null)
        {
            mHandler.obtainMessage(MESSAGE_EXE_TEST, -1, -1, convertor(data)).sendToTarget();
        }

        //校验数据有效性
        if(checkRecvData(data))
        {
            // Replies longer than 7 bytes are positive. Their records start at index 4 and step by
            // 4, and the loop stops before the final two bytes, which are never read as records.
            if(data.get(CMD_ID_INDEX).equals(CMD_READ_DTC))//读故障码
            {
                //应用层数据长度判断
                if(data.size() > 7) //肯定应答
                {
                    //解析故障码
                    for(int i = 4; i < data.size()-2; i += 4)
                    {
                        //计算出故障码，添加至故障码缓存中
                        short dtcm = (short)((short)(data.get(i) << 8) & 0xFF00);
                        // The first two bytes form the code number, so 0x41 and 0x23 give 0x4123.
                        // The record's third byte is not read, and the fourth is the status byte.
                        dtcm += (short)(data.get(i + 1) & 0xFF);

                        //按故障码类型筛选
                        if((dtcType == DTC_TYPE_CERTAIN_DTC && ( (byte)(data.get(i + 3) & MASK_BITS_CERTAIN_DTC)) == MASK_VALUES_CERTAIN_DTC) //确认
                            || (dtcType == DTC_TYPE_HISTORY_DTC && ( (byte)(data.get(i + 3) & MASK_BITS_HISTORY_DTC)) == MASK_VALUES_HISTORY_DTC) //历史
                            || (dtcType == DTC_TYPE_UNCERTAIN_DTC && ( (byte)(data.get(i + 3) & MASK_BITS_UNCERTAIN_DTC)) == MASK_VALUES_UNCERTAIN_DTC)) //未确认
                        {
                            dtcArrary.add(dtcm);

                            byte msb = data.get(i);
                            byte lsb = data.get(i + 1);
                            // The top two bits pick the letter, the next two bits give one hex
                            // digit, and the remaining three nibbles give three more. For example,
                            // 0x41 and 0x23 produce 'C', '0', '1', '2', '3', which is "C0123".
                            char c0 = dtcLetters[(msb & 0xc0) >> 6];
                            char c1 = hexArray[(msb & 0x30) >> 4];
                            char c2 = hexArray[msb & 0x0f];
                            char c3 = hexArray[(lsb & 0xf0) >> 4];
                            char c4 = hexArray[lsb & 0x0f];

                            //拼接故障码字符串，添加显示缓存中
                            StringBuilder oneDtc = new StringBuilder();

                            oneDtc.append(c0);
                            oneDtc.append(c1);
                            oneDtc.append(c2);
                            oneDtc.append(c3);
                            oneDtc.append(c4);

                            // A P0000 code ends parse at once. Later records are skipped and no
                            // MESSAGE_EXE_OK is posted. Its number is already in dtcArrary, though
                            // its text never reaches codes.
                            if(oneDtc.toString().equals("P0000"))
                            {
                                return;
                            }

                            // Codes are separated by newlines, including a trailing one after the
                            // last code.
                            codes.append(oneDtc.toString() + '\n');
                        }
                    }

                    LogUtils.e(TAG, "dtcm = " + dtcArrary.toString());

                    //向ui发送应用层肯定应答信息
                    mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                }
                else //否定应答
                {
                    nack = data.get(4);
                    //否定应答判断
                    switch(nack)
                    {
                        // An unsupported command is treated as success with emptied buffers, so
                        // the UI shows no codes instead of an error.
                        case (byte) 0xf1:// 货柜车不支持该命令
                            //清空故障码缓存
                            dtcArrary.clear();
                            codes.setLength(0);
                            //向ui发送应用层肯定应答信息
                            mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                            break;
                        case (byte) 0xf2:// 发生OBD诊断命令执行失败
                            //向ui发送应用层读取货柜车故障码否定应答信息
                            mHandler.obtainMessage(MESSAGE_EXE_FAILED, -1, -1, null).sendToTarget();
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * @fn getCmdID()
     * @brief 重载基类方法获取命令ID:0x03
     * @return 应用层命令ID:0x03
     */
    @Override
    public byte getCmdID()
    {
        return ID_READ_DTC_PROT;
    }
}
