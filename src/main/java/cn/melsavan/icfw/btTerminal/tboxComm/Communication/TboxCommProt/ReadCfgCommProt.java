/*
 * Requests the container truck's configuration with command 0x02 and decodes the reply into a
 * TBoxConfigInfo. execute builds the request through createPackage and posts it to the handler as
 * MESSAGE_EXE_COMMAND. parse later receives the raw reply, echoes it as MESSAGE_EXE_TEST and
 * validates it with checkRecvData. For a positive reply it fills configInfo through
 * convertToConfigInfo and then posts MESSAGE_EXE_OK. Callers read the result with getConfigInfo
 * after the OK message; the instance keeps the same object, so each positive reply overwrites its
 * fields.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt;

import android.os.Handler;
import android.util.Log;

import cn.melsavan.icfw.btTerminal.utils.DataConvertUtils;
import cn.melsavan.icfw.domain.tboxdata.TBoxConfigInfo;

import java.util.List;

/**
 * @desc：读取货柜车配置信息类
 */

public class ReadCfgCommProt extends BaseCommProt
{
    //日志
    private static final String TAG = ReadCfgCommProt.class.getName();
    //货柜车配置信息
    private TBoxConfigInfo configInfo = null;

    /**
     * @fn ReadCfgCommProt().
     * @brief 构造方法
     * @param handler
     */
    public ReadCfgCommProt(Handler handler)
    {
        // configInfo is created only when a handler is given, so with a null handler getConfigInfo
        // returns null.
        if(handler != null)
        {
            mHandler = handler;
            configInfo = new TBoxConfigInfo();
        }
    }

    /**
     * @fn getConfigInfo().
     * @brief 获取货柜车配置信息
     * @return configInfo:货柜车配置信息
     */
    public TBoxConfigInfo getConfigInfo()
    {
        return configInfo;
    }

    /**
     * @fn execute().
     * @brief 重载基类方法执行功能:构造0x02应用层报文并发送到手机端
     */
    @Override
    public void execute()
    {
        //构造0x02应用层报文
        List<Byte> PackageData = createPackage(CMD_READ_CFG, null);
        if(PackageData != null)
        {
            if(mHandler != null)
            {
                // arg1 carries the frame length alongside the converted bytes in obj.
                mHandler.obtainMessage(MESSAGE_EXE_COMMAND, PackageData.size(), -1,
                        convertor(PackageData)).sendToTarget();
            }
        }
    }

    /**
     * @fn parse(List<Byte> data).
     * @brief 重载基类方法解析功能:解析0x02应用层应答报文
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
            // The raw reply is posted before any validation, so frames that later fail
            // checkRecvData are still echoed.
            mHandler.obtainMessage(MESSAGE_EXE_TEST, -1, -1, convertor(data)).sendToTarget();
        }

        //校验数据有效性
        if(checkRecvData(data))
        {

            // A reply longer than 7 bytes is taken as positive and carries the configuration. A
            // shorter one carries a response code at index 4, where the data area starts.
            if(data.get(CMD_ID_INDEX).equals(CMD_READ_CFG))//读取货柜车配置信息
            {
                //应用层数据长度判断
                if(data.size() > 7) //肯定应答
                {
                    //配置信息协议转换为自定义数据类型对象
                    convertToConfigInfo(data);
                    //向ui发送应用层肯定应答信息
                    mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                }
                else //否定应答
                {
                    nack = data.get(4);
                    //否定应答判断
                    switch(nack)
                    {
                        // An unsupported command is reported as OK rather than failure, so
                        // configInfo simply keeps its previous values.
                        case (byte) 0xf1:// 货柜车不支持该命令
                            //向ui发送应用层肯定应答信息
                            mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                            break;

                        case (byte) 0xf2:// 发生OBD诊断命令执行失败
                            //向ui发送应用层读取货柜车配置信息否定应答信息
                            mHandler.obtainMessage(MESSAGE_EXE_FAILED, -1, -1, null).sendToTarget();
                            break;

                        // Any other code posts no message, so the caller gets no completion signal
                        // for this reply.
                        default:
                            break;
                    }
                }
            }
        }
    }

     /**
     * @fn convertToConfigInfo(List<Byte> data).
     * @brief 将应答报文中的配置信息转换为配置信息对象
     * @param  data
     */
    private void convertToConfigInfo(List<Byte> data)
    {
        // Data area layout from index 4: SIM 6 BCD bytes (4–9), ECU number 14 bytes (10–23), mode
        // 1 byte (24), IP 4 bytes (25–28), port 2 bytes (29–30), plate 8 bytes (31–38). This is
        // the same 35-byte order WriteCfgCommProt writes, so the reply must hold at least 39 bytes
        // or data.get throws IndexOutOfBoundsException.
        byte[] simByte = new byte[6];
        byte[] ecuNumberByte = new byte[14];
        String ecuModel;
        String ecuMode;
        byte[] ipByte = new byte[4];
        byte[] portByte = new byte[2];
        String plate;
        int port;

        //SIM卡号的提取
        for(int i = 0; i < 6; i++)
        {
            simByte[i] = data.get(i + 4);
        }
        configInfo.setSim_numer(DataConvertUtils.bcd2Str(simByte));

        //ECU型号的提取
        for(int i = 6; i < 6+14; i++)
        {
            ecuNumberByte[i - 6] = data.get(i + 4);
        }
        // If GB2312 decoding fails, the ECU number keeps its previous value.
        try
        {
            ecuModel = new String(ecuNumberByte, "GB2312");
            configInfo.setEcu_Number(ecuModel);
        }
        catch(Exception e)
        {

        }

         //电控模式的提取
        ecuMode = String.valueOf(data.get(24));
        // String.valueOf on the Byte gives a signed decimal, so 0x01 becomes "1" and 0x81 becomes
        // "-127".
        configInfo.setEcu_Mode(ecuMode);

        //IP地址的提取
        String temp;
        String ip = new String();

        for(int i = 21; i < 25; i++)
        {
            ipByte[i - 21] = data.get(i + 4);
        }
        for (int i = 0; i < 4; i++)
        {
            if(ipByte[i] < 0)
            {
                temp = String.valueOf(ipByte[i] + 256);
            }
            else
            {
                temp = String.valueOf(ipByte[i]);
            }
            if(i == 0)
            {
                ip = temp;
            }
            else
            {
                ip = ip + '.' + temp;
            }
        }
        configInfo.setIP(ip);

        //IP端口号的提取
        portByte[0] = data.get(29);
        portByte[1] = data.get(30);

        // The port is big-endian: bytes 0x1F and 0x90 give (0x1F << 8) + 0x90 = 8080. Masking with
        // 0xFF stops sign extension of bytes above 0x7F.
        port= ( (((int) portByte[0]) & 0xFF) << 8) +
                (((int) portByte[1]) & 0xFF);

        configInfo.setPort(String.valueOf(port));

        //车牌号的提取
         byte[] licence = new byte[8];//车牌号
         for(int i = 27; i < 35; i++)
        {
            licence[i - 27] = data.get(i + 4);
        }
        try
        {
            // All eight plate bytes are decoded, so zero padding written by WriteCfgCommProt
            // remains as trailing NUL characters in the string.
            plate = new String(licence, "GB2312");
            configInfo.setPlate(plate);
        }
        catch (Exception e)
        {
            Log.d("123", "456");
        }
    }

    /**
     * @fn getCmdID()
     * @brief 重载基类方法获取命令ID:0x02
     * @return 应用层命令ID:0x02
     */
    @Override
    public byte getCmdID()
    {
        return ID_READ_CFG_PROT;
    }

}
