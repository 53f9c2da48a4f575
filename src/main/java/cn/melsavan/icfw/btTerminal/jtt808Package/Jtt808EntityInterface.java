/*
 * Plain data holders shared by the builder and the parser: a fixed-size output frame buffer with
 * its used length, the outgoing extension-header fields, and the received header and body. All
 * fields are public and mutable, and each char holds one byte value of a frame.
 */
package cn.melsavan.icfw.btTerminal.jtt808Package;

/**
 * JTT 808接口实体
 */

public interface Jtt808EntityInterface {
    /*JTT808 消息帧最大长度*/
    int JTT808_FRAME_SIZE_MAX           = 1*1024+76; //消息包缓存的最大长度

    /**
     * uwSize counts the valid prefix of ubBuff. Each instance allocates its own 1100-element
     * buffer, and escaping grows the frame in place, so the whole escaped frame must fit within
     * it.
     */
    class JTT808DataPakage{
        //消息包的总长度
        public int uwSize = 0;
        //消息包
        public char[] ubBuff = new char[JTT808_FRAME_SIZE_MAX];
    }
    //扩展头的结构
    class JTT808ExtendHead {
        /**
         * ubExtendHeadLength counts every extension byte, including itself.
         */
        public char				ubExtendHeadLength;
        public char				ubExtendHead_SN_ID;
        public char				ubExtendHead_SN_DataLength;
        public char[]	ubExtendHead_SN_Data;
        public char				ubExtendHead_VerNum_ID;
        public char				ubExtendHead_VerNum_DataLength;
        public char				ubExtendHead_VerNum_MainVersion;
        public char				ubExtendHead_VerNum_SubVersion;
    }
    class JTT808_MSG_BODY {
        public char[]		ubBodyBuff;
        public short 	uhBodySize;
    }
    /*JTT808 接收消息包结构*/
    class JTT808CommRecvPackage {
        /**
         * Both parts are created with the package, so the parser fills them in place.
         */
        public JTT808CommRecvHead stHead = new JTT808CommRecvHead();
        public JTT808CommRecvBody stBody = new JTT808CommRecvBody();
    }
    /*JTT808 接收消息头结构*/
    class JTT808CommRecvHead {
        public short				uhMsgID;												/*消息ID*/
        /**
         * The six phone bytes are copied as received and stay BCD-packed.
         */
        public char[]				ubTerminalPhoneNum = new char[6];	/*终端手机号*/
        public short				uhMsgWaterNum;											/*消息流水号*/
        /**
         * Set to 1 when the subpackage bit was set and the two counts were read; otherwise all
         * three fields are set to 0.
         */
        public char				ubSubpackageFlag;										/*消息包封装标志*/
        public short				uhTotalPackageNum;										/*消息总包个数*/
        public short				uhSubPackageNum;										/*消息子包个数*/
        /**
         * The version fields keep their default 0 when the extension length leaves no room for
         * them.
         */
        public char                ubExtendHeadLength;			/* 扩展字段头长度*/
        public char                ubExtendHead_SN_ID;			/* 扩展头：ID = 1*/
        public char                ubExtendHead_SN_DataLength;  /* 扩展头数据区长度*/
        public char[]              ubExtendHead_SN_Data;		/* 具体的扩展数据区，比如SN序列号*/
        public char                ubExtendHead_VerNum_ID;		/* 扩展头：ID = 2*/
        public char                ubExtendHead_VerNum_DataLength;	/* 扩展头数据区长度*/
        public char                ubExtendHead_VerNum_MainVersion;	/* 主版本号*/
        public char                ubExtendHead_VerNum_SubVersion;		/* 子版本号*/

        JTT808CommRecvHead() {}
    }
    /*JTT808 接收消息体结构*/
    class JTT808CommRecvBody	{
        /* 消息体大小*/
        public short 	uhMsgBodySize;
        /* 消息数据缓存*/
        public char[]	ubMsgBodyBuf;
    }
}
