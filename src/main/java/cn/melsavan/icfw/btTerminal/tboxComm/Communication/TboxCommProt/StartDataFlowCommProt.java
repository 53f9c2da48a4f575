/*
 * Starts a data-flow read for a list of data identifiers with command 0x05 and parses each reply
 * into FlowData records. The constructor turns the hex-string identifiers into a data area: one
 * control byte, then two big-endian bytes per identifier. execute sends that area through
 * createPackage. parse splits each positive reply into identifier, length and value bytes, appends
 * the records to flowDataList and posts MESSAGE_EXE_RUNNING. StopDataFlowCommProt uses the same
 * command with the stop control byte.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt;

import android.os.Handler;

import cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommData.FlowData;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc：开始数据流通信协议:命令ID为0x05
 */

public class StartDataFlowCommProt extends BaseCommProt
{
    //日志
    private static final String TAG = StartDataFlowCommProt.class.getName();

    //需要读取的数据标识符编号
    ArrayList<Byte> sidArrayList = null;
    //数据区
    ArrayList<FlowData> flowDataList = null;

    /**
     * @fn StartDataFlowCommProt().
     * @brief 构造方法
     * @param handler 参数1
     * @param dataList 参数2:十六进制字符串形式的数据标识符列表
     */
    public StartDataFlowCommProt(Handler handler, List<String> dataList)
    {
        // If the handler is null or the list is null or empty, nothing is built. execute then
        // returns without sending, and parse returns before storing any record.
        if((handler != null) && (dataList != null) && !dataList.isEmpty())
        {
            mHandler = handler;
            flowDataList =  new ArrayList();
            //(data标识)编号转为CARDA协议格式
            sidArrayList = new ArrayList<>();
            // Index 0 holds the control byte that separates start from stop requests, and the
            // identifiers follow from index 1.
            sidArrayList.add(0, DATA_FLOW_REQ_TYPE_START);//首字节为控制字节

            //将data标识编号加入数据缓存中
            if(sidArrayList != null)
            {
                short sid;
                int cnt = 1;
                // Each string must parse as a hex number, or NumberFormatException is thrown.
                // Its low two bytes are added, so "0105" adds 0x01 and 0x05 and "F190" 0xF1 0x90.
                for(int i = 0; i < dataList.size(); i++)
                {
                    //2字节的十六进制字符串转成short
                    sid = (short) Integer.parseInt(dataList.get(i), 16);
                    //转成2字节的byte数组
                    sidArrayList.add(cnt, (byte)((sid & 0xff00) >> 8));
                    sidArrayList.add(cnt + 1, (byte)(sid & 0xff));
                    // cnt is the next free index, so for ["0105", "F190"] the data area becomes
                    // the start byte, 0x01, 0x05, 0xF1, 0x90.
                    cnt += 2;
                }
            }
        }
    }

    /**
     * @fn getFlowDataList().
     * @brief 获取货柜车数据流数据
     * @return flowDataList:数据流数据列表
     */
    public ArrayList<FlowData> getFlowDataList()
    {
        return flowDataList;
    }

    /**
     * @fn execute().
     * @brief 重载基类方法执行功能:构造0x05应用层报文并发送到手机端
     */
    @Override
    public void execute()
    {
        if(sidArrayList == null || sidArrayList.isEmpty())
        {
            return;
        }

        //构造应用层开始货柜车数据流读取报文
        List<Byte> PackageData = createPackage(CMD_DATA_FLOW, sidArrayList);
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
     * @brief 重载基类方法解析功能:解析0x05应用层应答报文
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
            if(data.get(CMD_ID_INDEX).equals(CMD_DATA_FLOW))//货柜车数据流读取
            {
                //数据缓存检查
                if(flowDataList == null)
                {
                    return;
                }

                //应用层数据长度判断
                if(data.size() > 7) //肯定应答
                {
                    FlowData flowData;
                    // Each record is an identifier (2 bytes), a length (1 byte) and that many
                    // value bytes, and i is advanced by hand by len + 3. For example, 0x01 0x05
                    // 0x02 0xAA 0xBB yields identifier 0x0105 with values AA BB and moves i by 5.
                    for (int i = 4; i < data.size() - 2; )
                    {
                        //截取标识符ID,组合"标识符"字节，生成对应的short数值变量
                        short sid = (short)((short)(data.get(i) & 0xFF) << 8);
                        sid |=  (short)(data.get(i + 1) & 0xFF);
                        //截取该数据的有效字节数
                        byte dataLen = data.get(i + 2);
                        int len = dataLen & 0xFF;
                        // A record whose value bytes would reach into the final two bytes of the
                        // frame stops the loop. Records already read are kept, and the running
                        // message is still posted.
                        if(i + 3 + len > data.size() - 2)
                        {
                            break;
                        }
                        //data:(FlowData)存储data标识所指定data长度、data数值列表
                        List<Byte> dataBytes = new ArrayList();
                        if(dataBytes != null)
                        {
                            for (int j = i + 3; j < i + 3 + len; j++)
                            {
                                dataBytes.add(data.get(j));
                            }
                        }
                        //接收检查完后，i向前移动到下一个数据标识编号处
                        i = i + len + 3;

                        //存储data标识、data标识所指定data长度(字节)数、data列表
                        flowData = new FlowData();
                        if(flowData != null)
                        {
                            flowData.setDid(sid);
                            // The raw length byte is stored, so a length of 0x80 or more reads
                            // back negative even though len used its unsigned value.
                            flowData.setDataLen(dataLen);
                            flowData.setData(dataBytes);
                            //数据流数据缓存
                            flowDataList.add(flowData);
                        }
                    }

                    //向ui发送应用层数据流数据
                    if(mHandler != null)
                    {
                        // The message carries no data; the records are reachable only through
                        // getFlowDataList.
                        mHandler.obtainMessage(MESSAGE_EXE_RUNNING, -1, -1, null).sendToTarget();
                    }
                }
                else //否定应答
                {
                    nack = data.get(4);
                    //否定应答判断
                    switch(nack)
                    {
                        // An unsupported command is answered with MESSAGE_EXE_OK, as in the other
                        // commands. Codes other than 0xf1 and 0xf2 post nothing.
                        case (byte) 0xf1:// 货柜车不支持该命令
                            //向ui发送应用层肯定应答信息
                            if(mHandler != null)
                            {
                                mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                            }
                            break;

                        case (byte) 0xf2:// 发生OBD诊断命令执行失败
                            //向ui发送应用层读取货柜车数据流否定应答信息
                            if(mHandler != null)
                            {
                                mHandler.obtainMessage(MESSAGE_EXE_FAILED, -1, -1, null).sendToTarget();
                            }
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
     * @brief 重载基类方法获取命令ID:0x05
     * @return 应用层命令ID:0x05
     */
    @Override
    public byte getCmdID()
    {
        return ID_START_DATA_FLOW_PROT;
    }
}
