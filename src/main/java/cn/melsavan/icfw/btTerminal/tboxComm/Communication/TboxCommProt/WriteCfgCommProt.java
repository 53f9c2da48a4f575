/*
 * Writes a container truck configuration with command 0x01. execute packs the TBoxConfigInfo given
 * to the constructor into a fixed 35-byte data area: SIM 6, ECU number 14, mode 1, IP 4, port 2
 * and plate 8 bytes. This is the order ReadCfgCommProt decodes. The framed request is posted as
 * MESSAGE_EXE_COMMAND, and parse echoes the reply and maps its code at index 4 to MESSAGE_EXE_OK
 * or MESSAGE_EXE_FAILED.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt;

import android.os.Handler;

import cn.melsavan.icfw.btTerminal.utils.DataConvertUtils;
import cn.melsavan.icfw.domain.tboxdata.TBoxConfigInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc：写货柜车配置信息协议（命令ID为0x01）
 */

public class WriteCfgCommProt extends BaseCommProt
{
    //日志
    private static final String TAG = WriteCfgCommProt.class.getName();
    /**
     * 货柜车配置信息
     * 不提供默认构造函数
     */
    TBoxConfigInfo configInfo = null;

    public WriteCfgCommProt(Handler handler, TBoxConfigInfo configInfo)
    {
        // If either argument is null, configInfo stays null and execute throws
        // NullPointerException at its first getter call.
        if((handler != null) && (configInfo != null)) //参数均不为空时才初始化
        {
            mHandler = handler;
            this.configInfo = configInfo;
        }
    }

    /**
     * @fn execute().
     * @brief 重载基类方法执行功能:构造0x01应用层报文并发送到手机端
     */
    @Override
    public void execute()
    {
        List<Byte> configData = new ArrayList<>();
        byte[] simBcd;
        byte[] ecuIdBytes;
        byte[] ipBytes = new byte[4];
        String[] ipDecimal;
        int port;
        byte[] portByte = new byte[2];
        byte[] hphByte;
        //构造数据区数据,将数据置入数组列表
        simBcd = DataConvertUtils.str2Bcd(configInfo.getSim_numer());
        // Each field is cut or padded with zero bytes to its fixed width so that later offsets
        // stay aligned. A SIM number that gives more than 6 BCD bytes loses its tail.
        for(int i = 0; i < 6; i++)
        {
            if(i < simBcd.length)
            {
                configData.add(simBcd[i]);
            }
            else
            {
                configData.add((byte)0x00);
            }
        }
        //载入ECU ID
        ecuIdBytes = configInfo.getEcu_Number().getBytes();
        // getBytes uses the platform default charset, while ReadCfgCommProt decodes this field as
        // GB2312.
        for(int i = 0; i < 14; i++)
        {
            if(i < ecuIdBytes.length)
            {
                configData.add(ecuIdBytes[i]);
            }
            else
            {
                configData.add((byte)0x00);
            }
        }
        //载入电控模式
        configData.add(Integer.valueOf(configInfo.getEcu_Mode()).byteValue());
        //载入IP地址
        String ip =  configInfo.getIP();
        // The address must split into at least four dot-separated integers, or execute throws.
        // Each octet keeps its low 8 bits, so 192 becomes byte 0xC0.
        ipDecimal = ip.trim().split("\\.");
        for(int i = 0; i < 4; i++)
        {
            ipBytes[i] = Integer.valueOf(ipDecimal[i]).byteValue();
        }
        for(int i = 0; i < 4; i++)
        {
            if(i < ipBytes.length)
            {
                configData.add(ipBytes[i]);
            }
            else
            {
                configData.add((byte)0x00);
            }
        }
        //分割IP端口号
        port = Integer.valueOf(configInfo.getPort());
        // The port goes high byte first: 8080 is 0x1F90, giving 0x1F then 0x90. Values above 65535
        // keep only their low 16 bits.
        portByte[0] = (byte) (port>>8);
        portByte[1] = (byte) port;
        configData.add(portByte[0]);
        configData.add(portByte[1]);
        //车牌号
        String plate = configInfo.getPlate();
        try
        {
            // A plate longer than 8 GB2312 bytes is cut, which can split a two-byte character. If
            // the charset is unavailable, eight zero bytes keep the data area at 35 bytes.
            hphByte = plate.getBytes("GB2312");
            for(int i = 0; i < 8; i++)
            {
                if(i < hphByte.length)
                {
                    configData.add(hphByte[i]);
                }
                else
                {
                    configData.add((byte)0x00);
                }
            }
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
            for(int i = 0; i < 8; i++)
            {
                configData.add((byte)0x00);
            }
        }
        //构造应用层写货柜车配置信息报文
        List<Byte> PackageData = createPackage(CMD_WRITE_CFG, configData);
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
     * @brief 重载基类方法解析功能:解析0x01应用层应答报文
     */
    @Override
    public void parse(List<Byte> data)
    {
        byte nack; //应答码

        if (data == null || data.isEmpty())
        {
            return;
        }

        if (mHandler != null)
        {
            mHandler.obtainMessage(MESSAGE_EXE_TEST, -1, -1, convertor(data)).sendToTarget();
        }

        //校验数据有效性
        if (checkRecvData(data))
        {
            if(data.get(CMD_ID_INDEX).equals(CMD_WRITE_CFG))//应用层写货柜车配置信息
            {
                nack = data.get(4);
                //应答判断
                switch (nack)
                {
                    // An unsupported command is reported as OK, as in the other commands. Codes
                    // other than 0xf1 and 0xf2 post nothing.
                    case (byte)0xf1:// 货柜车不支持该命令
                        //向ui发送应用层肯定应答信息
                        mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                        break;
                    case (byte)0xf2:// 发生OBD诊断命令执行失败
                        //向ui发送应用层写货柜车配置信息否定应答信息
                        mHandler.obtainMessage(MESSAGE_EXE_FAILED, -1, -1, null).sendToTarget();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * @fn getCmdID()
     * @brief 重载基类方法获取命令ID:0x01
     * @return 应用层命令ID:0x01
     */
    @Override
    public byte getCmdID()
    {
        return ID_WRITE_CFG_PROT;
    }

}
