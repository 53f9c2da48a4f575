/*
 * Builds outgoing JT/T 808 frames from a message ID, package counts and a body buffer, and parses
 * received frames back into header and body fields. On send, createJTT808Pakage writes the
 * following into a fixed char buffer, then escapes the interior in place: the header, an extension
 * header built from the delegate's serial string, the body, an XOR checksum and the closing 0x7E.
 * On receive, aubUnPack unescapes the whole frame and verifies the checksum. It then walks the
 * same layout with a running index, returning null when the frame is too short for the fields its
 * attribute bits announce. Each char in these buffers holds a single byte value.
 */
package cn.melsavan.icfw.btTerminal.jtt808Package;

import java.util.ArrayList;
import java.util.List;

import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808EntityInterface.JTT808CommRecvPackage;
import cn.melsavan.icfw.btTerminal.utils.DataConvertUtils;
import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808EntityInterface.JTT808DataPakage;
import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808EntityInterface.JTT808ExtendHead;

/**
 * The delegate passed at construction supplies the phone number, serial string and send serial
 * number, all read on every build; parsing does not use it.
 */
public class Jtt808Contract {
    //帧标识
    private final char JTT808_MSG_TAG_0X7D = 0x7d;
    private final char JTT808_MSG_TAG_0X7E = 0x7e;
    //消息体属性
    private final int JT808_MSG_SUBPAKAGE_MASK         = 0x2000;
    private final int JT808_EXTEND_HEAD_MASK           = 0x4000;
    private final int JT808_MSG_BODY_LENGTH_MASK       = 0x03ff;
    //消息的索引
    private final int JT808_MSG_HEAD_INDEX                  = 0;
    //消息头索引
    private final int JT808_MSG_ID_INDEX_HIGH               = (JT808_MSG_HEAD_INDEX + 1);
    private final int JT808_MSG_ID_INDEX_LOW                = (JT808_MSG_HEAD_INDEX + 2);
    private final int JT808_MSG_BODY_OPTION_INDEX_HIGH      = (JT808_MSG_HEAD_INDEX + 3);
    private final int JT808_MSG_BODY_OPTION_INDEX_LOW       = (JT808_MSG_HEAD_INDEX + 4);
    private final int JT808_PHONE_NUM_INDEX_START           = (JT808_MSG_HEAD_INDEX + 5);/*注意终端手机号采用BCD码，且6字节*/
    private final int JT808_MSG_SEND_NUM_INDEX_HIGH         = (JT808_MSG_HEAD_INDEX + 11);
    private final int JT808_MSG_SEND_NUM_INDEX_LOW          = (JT808_MSG_HEAD_INDEX + 12);
    private final int JT808_MSG_PAKAGE_OPYION_INDEX_HIGH_H  = (JT808_MSG_HEAD_INDEX + 13);
    private final int JT808_MSG_PAKAGE_OPYION_INDEX_HIGH_L  = (JT808_MSG_HEAD_INDEX + 14);
    private final int JT808_MSG_PAKAGE_OPYION_INDEX_LOW_H   = (JT808_MSG_HEAD_INDEX + 15);
    private final int JT808_MSG_PAKAGE_OPYION_INDEX_LOW_L   = (JT808_MSG_HEAD_INDEX + 16);
    private final int RES_OK = 0x00;
    private final int RES_NG = 0xff;
    private final int STD_TRUE  = 1;
    private final int STD_FALSE = 0;
    private final int STD_ZERO  = 0;

    /**
     * Set once in the constructor; createJTT808Pakage dereferences it, so it must be non-null for
     * building.
     */
    jtt808_contract_delegate delegate;
    /*构造函数*/
    public Jtt808Contract(jtt808_contract_delegate delegate){
        this.delegate = delegate;
    }

    //索引重定义
    private int JT808_EXTEND_HEAD_INDEX_START(int ubMsgBodyOption){
        return ((ubMsgBodyOption & JT808_MSG_SUBPAKAGE_MASK) != 0) ? (JT808_MSG_PAKAGE_OPYION_INDEX_LOW_L + 1) : (JT808_MSG_SEND_NUM_INDEX_LOW + 1);
    }
    //扩展头索引
    private int JT808_EXTEND_HEAD_LENGTH_INDEX(int ubMsgBodyOption){
        return (JT808_EXTEND_HEAD_INDEX_START(ubMsgBodyOption));
    }
    private int JT808_EXTEND_HEAD_ID_INDEX(int ubMsgBodyOption){
        return (JT808_EXTEND_HEAD_INDEX_START(ubMsgBodyOption) + 1);
    }
    private int JT808_EXTEND_HEAD_DATA_LENGTH_INDEX(int ubMsgBodyOption){
        return (JT808_EXTEND_HEAD_INDEX_START(ubMsgBodyOption) + 2);
    }
    private int JT808_EXTEND_HEAD_DATA_INDEX_START(int ubMsgBodyOption){
        return (JT808_EXTEND_HEAD_INDEX_START(ubMsgBodyOption) + 3);
    }
    /**
     * Version fields come right after the variable-length serial data, e.g. start 13 with a
     * 10-char serial puts the version ID at 13 + 3 + 10 = 26.
     */
    private int JT808_EXTEND_HEAD_VERSION_INDEX_START(int ubMsgBodyOption, int ubExtendHead_SN_DataLength){
        return (JT808_EXTEND_HEAD_DATA_INDEX_START(ubMsgBodyOption) + ubExtendHead_SN_DataLength);
    }
    //消息体区间索引
    private int JTT808_MSG_BODY_INDEX_START(int ubMsgBodyOption, int ubLength){
        return (((ubMsgBodyOption & JT808_EXTEND_HEAD_MASK) != 0) ? (JT808_EXTEND_HEAD_INDEX_START(ubMsgBodyOption) + ubLength) : JT808_EXTEND_HEAD_INDEX_START(ubMsgBodyOption));
    }

    /*************************************
    * @Description: 创建JTT808消息上传协议包
    * @Param:
       usMsgID: 消息ID
       ubMsgNum: 消息总包数
       ubCurMsgNum: 当前包序号
       protoBuffer: protoBuffer专用协议帧
    *************************************/
    public JTT808DataPakage createJTT808Pakage(int usMsgID,  int ubMsgNum, int ubCurMsgNum, char[] protoBuffer){
        int usMsgBodyOption = 0;

        // A ubMsgNum of 0 or 1 yields a single-frame header without the four subpackage bytes, so
        // ubCurMsgNum is then not written.
        if(ubMsgNum <= 1){
            //无消息包封装，bit13 = 0
            usMsgBodyOption = nuhSetMsgBodyOption(true, false, protoBuffer.length);
        }else{
            //有消息包封装项，bit13 = 1
            usMsgBodyOption = nuhSetMsgBodyOption(true, true, protoBuffer.length);
        }

        // Built before any writes because its total length fixes where the body lands.
        JTT808ExtendHead stExtendHead = nstSetExtendHead();

        /*裸数据打包*/
        JTT808DataPakage stDataPakage = new JTT808DataPakage();
        /*消息ID封装*/
        stDataPakage.ubBuff[JT808_MSG_HEAD_INDEX]           = JTT808_MSG_TAG_0X7E;                  //帧顶标识
        /*终端消息ID*/
        stDataPakage.ubBuff[JT808_MSG_ID_INDEX_HIGH]        = (char)((usMsgID & 0xff00) >> 8 & 0xff);
        stDataPakage.ubBuff[JT808_MSG_ID_INDEX_LOW]         = (char)(usMsgID & 0x00ff);
        /*消息体属性*/
        stDataPakage.ubBuff[JT808_MSG_BODY_OPTION_INDEX_HIGH]   = (char)((usMsgBodyOption & 0xff00) >> 8 & 0xff);
        stDataPakage.ubBuff[JT808_MSG_BODY_OPTION_INDEX_LOW]    = (char)(usMsgBodyOption & 0x00ff);
        /*终端手机号*/
        byte[] buffer = DataConvertUtils.str2Bcd(delegate.getjtt808PhoneNum());
        // Clears the six phone bytes first so a shorter BCD result leaves zeros behind it; BCD
        // bytes beyond six are dropped.
        for (int i = 0; i < 6; i++) {
            stDataPakage.ubBuff[JT808_PHONE_NUM_INDEX_START + i] = 0;
        }
        for (int i=0; i < Math.min(buffer.length, 6); i++)
        {
            stDataPakage.ubBuff[JT808_PHONE_NUM_INDEX_START + i] = (char) (buffer[i] & 0xff);
        }
        /*消息流水号*/
        stDataPakage.ubBuff[JT808_MSG_SEND_NUM_INDEX_HIGH]  = (char)((delegate.getjtt808SendNum() & 0xff00 ) >> 8 & 0xff);
        stDataPakage.ubBuff[JT808_MSG_SEND_NUM_INDEX_LOW]   = (char)(delegate.getjtt808SendNum() & 0x00ff);


        // ubBodyIndexStart counts the header bytes written so far and ends equal to the body
        // offset; it also bounds the checksum range and sets the frame size.
        int ubBodyIndexStart = 0;
        /*消息包封装项*/
        if((usMsgBodyOption & JT808_MSG_SUBPAKAGE_MASK) != 0){
            stDataPakage.ubBuff[JT808_MSG_PAKAGE_OPYION_INDEX_HIGH_H]   = (char)((ubMsgNum & 0xff00) >> 8 & 0xff);
            stDataPakage.ubBuff[JT808_MSG_PAKAGE_OPYION_INDEX_HIGH_L]   = (char)(ubMsgNum & 0x00ff);
            stDataPakage.ubBuff[JT808_MSG_PAKAGE_OPYION_INDEX_LOW_H]    = (char)((ubCurMsgNum & 0xff00) >> 8 & 0xff);
            stDataPakage.ubBuff[JT808_MSG_PAKAGE_OPYION_INDEX_LOW_L]    = (char)(ubCurMsgNum & 0x00ff);
            ubBodyIndexStart = JT808_MSG_PAKAGE_OPYION_INDEX_LOW_L + 1;
        }else{
            ubBodyIndexStart = JT808_MSG_SEND_NUM_INDEX_LOW + 1;
        }
        /*扩展头标准格式*/
        if((usMsgBodyOption & JT808_EXTEND_HEAD_MASK) != 0){
            // Writes the length, SN ID, SN length and SN data, then four version bytes. The
            // increments below add 1 + 2 + SN length + 4, matching the stored length of SN length
            // + 7.
            stDataPakage.ubBuff[JT808_EXTEND_HEAD_LENGTH_INDEX(usMsgBodyOption)]        = stExtendHead.ubExtendHeadLength;
            ubBodyIndexStart +=1;
            stDataPakage.ubBuff[JT808_EXTEND_HEAD_ID_INDEX(usMsgBodyOption)]            = stExtendHead.ubExtendHead_SN_ID;
            stDataPakage.ubBuff[JT808_EXTEND_HEAD_DATA_LENGTH_INDEX(usMsgBodyOption)]   = stExtendHead.ubExtendHead_SN_DataLength;
            System.arraycopy(stExtendHead.ubExtendHead_SN_Data, 0, stDataPakage.ubBuff, JT808_EXTEND_HEAD_DATA_INDEX_START(usMsgBodyOption), stExtendHead.ubExtendHead_SN_DataLength);
            // Data start minus ID index is 2, so this adds the ID and SN-length bytes plus the
            // serial data.
            ubBodyIndexStart += (JT808_EXTEND_HEAD_DATA_INDEX_START(usMsgBodyOption) - JT808_EXTEND_HEAD_ID_INDEX(usMsgBodyOption)+ stExtendHead.ubExtendHead_SN_DataLength);

            stDataPakage.ubBuff[JT808_EXTEND_HEAD_VERSION_INDEX_START(usMsgBodyOption, stExtendHead.ubExtendHead_SN_DataLength)]     = stExtendHead.ubExtendHead_VerNum_ID;
            stDataPakage.ubBuff[JT808_EXTEND_HEAD_VERSION_INDEX_START(usMsgBodyOption, stExtendHead.ubExtendHead_SN_DataLength) + 1] = stExtendHead.ubExtendHead_VerNum_DataLength;
            stDataPakage.ubBuff[JT808_EXTEND_HEAD_VERSION_INDEX_START(usMsgBodyOption, stExtendHead.ubExtendHead_SN_DataLength) + 2] = stExtendHead.ubExtendHead_VerNum_MainVersion;
            stDataPakage.ubBuff[JT808_EXTEND_HEAD_VERSION_INDEX_START(usMsgBodyOption, stExtendHead.ubExtendHead_SN_DataLength) + 3] = stExtendHead.ubExtendHead_VerNum_SubVersion;
            ubBodyIndexStart += 4;
        }
        // Recomputed from the stored extension length, giving the same offset as ubBodyIndexStart;
        // e.g. no subpackage and a 10-char serial gives 13 + 17 = 30. The checksum written right
        // after the body XORs every element from index 1 up to the body's end. uwSize then adds
        // the checksum and closing flag, and escaping grows it further.
        int ubBodyIndex_Start = JTT808_MSG_BODY_INDEX_START(usMsgBodyOption, stExtendHead.ubExtendHeadLength);
        /*消息体*/
        System.arraycopy(protoBuffer, 0, stDataPakage.ubBuff, ubBodyIndex_Start, protoBuffer.length);
        /*检验和*/
        stDataPakage.ubBuff[ubBodyIndex_Start + protoBuffer.length] = wubJTT808CalculateChecksum(stDataPakage.ubBuff, ubBodyIndexStart + protoBuffer.length);
        /*帧尾标识*/
        stDataPakage.ubBuff[ubBodyIndex_Start + protoBuffer.length + 1] = JTT808_MSG_TAG_0X7E;
        /*数据帧总长度*/
        stDataPakage.uwSize = ubBodyIndexStart + protoBuffer.length + 1 + 1;
        /*数据帧转义处理*/
        nvdJTT808MsgBuild(stDataPakage);

        return stDataPakage;
    }

    /**************************************************************************
    * @Description: 设置消息体属性（扩展头标志、分包标志、消息体长度）
    **************************************************************************/
    protected int nuhSetMsgBodyOption(Boolean bExtendHead, Boolean bPackage, int usMsgBodyLength){
        // Example: extension on, no subpackage and a 20-byte body give 0x4000 | 0x0014 = 0x4014.
        int usMsgBodyOption = 0;
        if(	bExtendHead)
            usMsgBodyOption |= JT808_EXTEND_HEAD_MASK;
        if(	bPackage)
            usMsgBodyOption |= JT808_MSG_SUBPAKAGE_MASK;
        // Lengths above 1023 keep only their low 10 bits here, so 1030 is stored as 6.
        usMsgBodyOption |= (usMsgBodyLength & JT808_MSG_BODY_LENGTH_MASK);

        return usMsgBodyOption;

    }
    /**************************************************************************
    * @Description: 消息扩展字段处理
      采用标准扩展字段头方式来描述：
    *			 SN扩展头：ID=1、Length=SN长度、Data=设备SN
    *			 版本号扩展头：ID=2、Length=2、Data=主版本号、子版本号
    **************************************************************************/
    private JTT808ExtendHead nstSetExtendHead(){
        // The serial string's char count becomes both the SN data length and the array size, and
        // each char is copied as one buffer element. The version extension is fixed at main
        // version 1, sub version 1.
        char ubSN_Length = (char)delegate.getjtt808DeviceSN().length();
        JTT808ExtendHead stExtendHead = new JTT808ExtendHead();
        /*SN 扩展头标准格式*/
        stExtendHead.ubExtendHead_SN_ID = '\1';				//SN ID=1
        stExtendHead.ubExtendHead_SN_DataLength = ubSN_Length;		//SN长度
        stExtendHead.ubExtendHead_SN_Data = new char[ubSN_Length];
        System.arraycopy(delegate.getjtt808DeviceSN().toCharArray(),0,stExtendHead.ubExtendHead_SN_Data,0,ubSN_Length);
        /*版本号标准扩展头*/
        stExtendHead.ubExtendHead_VerNum_ID = '\2';			//版本号扩展头ID = 2
        stExtendHead.ubExtendHead_VerNum_DataLength	= '\2';		//版本号长度，单位：byte，2个字节
        stExtendHead.ubExtendHead_VerNum_MainVersion= '\1';		//版本号高字节
        stExtendHead.ubExtendHead_VerNum_SubVersion = '\1'; 		//版本号低字节
        // Counts every extension byte including this length byte: 1 length + 1 ID + 1 SN length +
        // serial + 4 version bytes, e.g. 17 for a 10-char serial.
        stExtendHead.ubExtendHeadLength	= (char)(ubSN_Length + 2 + 1 + 4);		//扩展头长度，扩展字段标准格式

        return stExtendHead;
    }
    /**************************************************************************
    * @Description: 计算校验和
    **************************************************************************/
    private char wubJTT808CalculateChecksum(char[] ubDataBuffer, long uwDataSize){
        // XOR of elements 1 through uwDataSize - 1, skipping the opening flag; a uwDataSize of 1
        // or less yields 0.
        char ubCalculatedChecksum = '\0';						//JTT808计算校验和初始化
        long i = 1;
        for (i = 1; i < uwDataSize; i++){				//从消息头索引1开始计算（消息头起始字节0X7E 不参与计算）
            ubCalculatedChecksum = (char)(ubCalculatedChecksum ^ ubDataBuffer[(int)i]);
        }
        return ubCalculatedChecksum;

    }

    /**************************************************************************
    * @Description: 数据帧转义处理
    **************************************************************************/
    private void nvdJTT808MsgBuild(JTT808DataPakage stDataPakge){
        // Scans only between the flags, so index 0 and the last element stay raw 0x7E. uwSize is
        // re-read on each pass, so the bound grows as bytes are inserted, and the inserted 0x01 or
        // 0x02 is visited next without matching either case.
        for (int i = 1; i < stDataPakge.uwSize - 1; i++){

            switch (stDataPakge.ubBuff[i]){
                case JTT808_MSG_TAG_0X7D:
                    // A 0x7D stays in place and gains a following 0x01.
                    nvdJTT808InsertArray(stDataPakge.ubBuff, stDataPakge.uwSize, '\1', i + 1);
                    stDataPakge.uwSize++;
                    break;
                case JTT808_MSG_TAG_0X7E:
                    // A 0x7E becomes 0x7D followed by 0x02, e.g. 30 7E 31 turns into 30 7D 02 31.
                    stDataPakge.ubBuff[i] = JTT808_MSG_TAG_0X7D;
                    nvdJTT808InsertArray(stDataPakge.ubBuff, stDataPakge.uwSize, '\2', i + 1);
                    stDataPakge.uwSize++;
                    break;

            }
        }
    }
    /**************************************************************************
    * @Description: 指定位置插值
    **************************************************************************/
    private void nvdJTT808InsertArray(char[] ubDataBuffer, int uwDataSize, char ubInsertVal, int uwInsertIndex){
        // Shifts the elements from the insert index to uwDataSize - 1 one place right, writing up
        // to index uwDataSize, so the array needs one free slot past the current size.
        for (int i = uwDataSize; i > uwInsertIndex; i--){
            ubDataBuffer[i] = ubDataBuffer[i - 1];
        }

        ubDataBuffer[uwInsertIndex] = ubInsertVal;	//在指定位置插入新值
    }

    /**************************************************************************
    * @Description: 接收数据析包
    **************************************************************************/
    public JTT808CommRecvPackage aubUnPack(char[] recvFrame){
        // Returns null for any of these: a null or under-two-element input, a frame shorter than
        // 15 after unescaping, a checksum mismatch, or an announced field that would run past the
        // checksum position. Otherwise it returns a filled receive package.
        int i;
        JTT808CommRecvPackage recv = new JTT808CommRecvPackage();
        if (recvFrame == null || recvFrame.length < 2) {
            return null;
        }
        char[] recvUnbuildFrame = nvdJTT808MsgUnBuild(recvFrame, recvFrame.length);
        // Unescaping runs before the length and checksum checks because both apply to the raw byte
        // values.
        long nRecvFrameSize = recvUnbuildFrame.length;
        /*帧长度至少包含帧头、消息头、校验和及帧尾*/
        if (nRecvFrameSize < JT808_MSG_SEND_NUM_INDEX_LOW + 1 + 2) {
            return null;
        }
        /*校验和所在位置，即消息数据区的结束位置*/
        int frameDataEnd = (int)(nRecvFrameSize - 1 - 1);
        /*检查校验和*/
        if((recvUnbuildFrame != null)&&
                (recvUnbuildFrame[(int)(nRecvFrameSize - 1 - 1)] != wubJTT808CalculateChecksum(recvUnbuildFrame, nRecvFrameSize - 1 - 1)))
        {
            // The stored checksum sits just before the closing flag and must equal the XOR of
            // elements 1 up to it.
            return  null;
        }
        /*数据解析*/
        recv.stHead.uhMsgID = (short) ((((short) recvUnbuildFrame[JT808_MSG_ID_INDEX_HIGH] & 0xff) << 8) + ((short)recvUnbuildFrame[JT808_MSG_ID_INDEX_LOW] & 0xff));
        short uhMsgBodyOption = (short) ((((short) recvUnbuildFrame[JT808_MSG_BODY_OPTION_INDEX_HIGH] & 0xff) << 8) + ((short)recvUnbuildFrame[JT808_MSG_BODY_OPTION_INDEX_LOW] & 0xff));
        System.arraycopy(recvUnbuildFrame, JT808_PHONE_NUM_INDEX_START, recv.stHead.ubTerminalPhoneNum, 0, 6);
        recv.stHead.uhMsgWaterNum = (short) ((((short) recvUnbuildFrame[JT808_MSG_SEND_NUM_INDEX_HIGH] & 0xff) << 8) + ((short)recvUnbuildFrame[JT808_MSG_SEND_NUM_INDEX_LOW] & 0xff));



        // From here i walks the frame. Each bounds test rejects the frame when a field's end would
        // pass frameDataEnd, the checksum position.
        if((uhMsgBodyOption & JT808_MSG_SUBPAKAGE_MASK) != 0){
            if (JT808_MSG_PAKAGE_OPYION_INDEX_LOW_L + 1 > frameDataEnd) {
                return null;
            }
            recv.stHead.ubSubpackageFlag = 1;
            recv.stHead.uhTotalPackageNum = (short) ((((short) recvUnbuildFrame[JT808_MSG_PAKAGE_OPYION_INDEX_HIGH_H] & 0xff) << 8) + ((short)recvUnbuildFrame[JT808_MSG_PAKAGE_OPYION_INDEX_HIGH_L] & 0xff));
            recv.stHead.uhSubPackageNum = (short) ((((short) recvUnbuildFrame[JT808_MSG_PAKAGE_OPYION_INDEX_LOW_H] & 0xff) << 8) + ((short)recvUnbuildFrame[JT808_MSG_PAKAGE_OPYION_INDEX_LOW_L] & 0xff));
            i = JT808_MSG_PAKAGE_OPYION_INDEX_LOW_L + 1;
        }else{
            recv.stHead.ubSubpackageFlag = 0;
            recv.stHead.uhTotalPackageNum = 0;
            recv.stHead.uhSubPackageNum = 0;
            i = JT808_MSG_SEND_NUM_INDEX_LOW + 1;
        }

        /*标准扩展头解析*/
        if((uhMsgBodyOption & JT808_EXTEND_HEAD_MASK) != 0){
        // The three fixed bytes are checked and read before the serial length is known, and the
        // serial data then gets its own check.
        if (i + 3 > frameDataEnd) {
            return null;
        }
        recv.stHead.ubExtendHeadLength = recvUnbuildFrame[i++];
        recv.stHead.ubExtendHead_SN_ID = recvUnbuildFrame[i++];
        recv.stHead.ubExtendHead_SN_DataLength = recvUnbuildFrame[i++];
        if (i + recv.stHead.ubExtendHead_SN_DataLength > frameDataEnd) {
            return null;
        }
        recv.stHead.ubExtendHead_SN_Data = new char[recv.stHead.ubExtendHead_SN_DataLength];
        System.arraycopy(recvUnbuildFrame, i, recv.stHead.ubExtendHead_SN_Data, 0, recv.stHead.ubExtendHead_SN_DataLength);
        i += recv.stHead.ubExtendHead_SN_DataLength;

        // Version bytes are read only when the stated extension length exceeds the three fixed
        // bytes plus the serial. For example, length 17 with a 10-char serial leaves 4 and reads
        // them, while length 13 skips them.
        if(recv.stHead.ubExtendHeadLength - recv.stHead.ubExtendHead_SN_DataLength - 3 != 0){
            if (i + 4 > frameDataEnd) {
                return null;
            }
            recv.stHead.ubExtendHead_VerNum_ID = recvUnbuildFrame[i++];
            recv.stHead.ubExtendHead_VerNum_DataLength = recvUnbuildFrame[i++];
            recv.stHead.ubExtendHead_VerNum_MainVersion = recvUnbuildFrame[i++];
            recv.stHead.ubExtendHead_VerNum_SubVersion = recvUnbuildFrame[i++];
        }
        }

        // Body length comes from the low 10 bits of the attribute, not from the frame size, so any
        // elements between the body's end and the checksum are ignored.
        recv.stBody.uhMsgBodySize = (short) (uhMsgBodyOption & JT808_MSG_BODY_LENGTH_MASK);
        if (i + recv.stBody.uhMsgBodySize > frameDataEnd) {
            return null;
        }
        recv.stBody.ubMsgBodyBuf = new char[recv.stBody.uhMsgBodySize];
        System.arraycopy(recvUnbuildFrame, i, recv.stBody.ubMsgBodyBuf, 0, recv.stBody.uhMsgBodySize);


        return  recv;
    }



    /**
     * Collapses escape pairs: 7D 01 becomes 7D and 7D 02 becomes 7E, with the first and last
     * elements copied unchanged. Returns null for null input, and uwDataSize must not exceed the
     * array length.
     */
    private  char[]  nvdJTT808MsgUnBuild(char[] ubDataBuffer, long uwDataSize){
        char ubTmpBuffer[] = null;
        if(ubDataBuffer != null){
            List<Character> listBuff = new ArrayList<Character>();
            // The look-ahead at i + 1 reaches at most the closing flag's index; a 7D followed by
            // any other value is kept as is.
            for (int i = 1; i < uwDataSize - 1; i++){
                /*0x7D 01：表示0x7D；0x7D 02：表示0x7E*/
                listBuff.add(ubDataBuffer[i]);
                if(	(ubDataBuffer[i] == (char)0x7D) &&
                        (ubDataBuffer[i + 1] == (char)0x01) )
                {
                    i++;
                }
                else if((ubDataBuffer[i] == (char)0x7D) &&
                        (ubDataBuffer[i + 1] == '\2'))
                {
                    listBuff.set(listBuff.size() - 1, (char)0x7E);
                    i++;
                }
            }
            // The two extra slots hold the original first and last elements, which are not checked
            // to be 0x7E.
            ubTmpBuffer = new char[listBuff.size() + 2];
            /*附加帧起始标识*/
            ubTmpBuffer[0] = ubDataBuffer[0];
            for (int i = 0; i < listBuff.size(); i++) {
                ubTmpBuffer[i + 1] = listBuff.get(i);
            }
            ubTmpBuffer[ubTmpBuffer.length - 1] = ubDataBuffer[(int)uwDataSize - 1];
        }

        return ubTmpBuffer;
    }

    /**
     * Supplies per-frame values to the builder: the serial string for the extension header, the
     * phone number for BCD packing, and the send serial, whose low 16 bits are written.
     */
    public interface jtt808_contract_delegate {
        public String getjtt808DeviceSN();
        public String getjtt808PhoneNum();
        public int getjtt808SendNum();
    }
}
