/*
 * Ends the data-flow stream by sending the same data-flow command as StartDataFlowCommProt, with a
 * one-byte data area holding the stop control byte. parse echoes the reply as MESSAGE_EXE_TEST and
 * then, after checkRecvData, maps the code at index 4. 0xf1 gives MESSAGE_EXE_OK, 0xf2 gives
 * MESSAGE_EXE_FAILED, and any other value gives no message.
 */
package cn.melsavan.icfw.btTerminal.tboxComm.Communication.TboxCommProt;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc：停止数据流通信协议:命令ID为0x06
 */

public class StopDataFlowCommProt extends BaseCommProt
{
    //日志
    private static final String TAG = StopDataFlowCommProt.class.getName();

    /**
     * @fn StopDataFlowCommProt().
     * @brief 构造方法
     * @param handler
     */
    public StopDataFlowCommProt(Handler handler)
    {
        // With a null handler, execute still builds the frame but posts nothing.
        if(handler != null)
        {
            mHandler = handler;
        }
    }

    /**
     * @fn execute().
     * @brief 重载基类方法执行功能:构造0x06应用层报文并发送到手机端
     */
    @Override
    public void execute()
    {
        ArrayList<Byte> tempData = new ArrayList<>();
        if(tempData != null)
        {
            //ControlByte
            tempData.add(0, DATA_FLOW_REQ_TYPE_STOP);

            //构造应用层停止数据流报文
            List<Byte> PackageData = createPackage(CMD_DATA_FLOW, tempData);
            if(PackageData != null)
            {
                if(mHandler != null)
                {
                    mHandler.obtainMessage(MESSAGE_EXE_COMMAND, PackageData.size(), -1,
                            convertor(PackageData)).sendToTarget();
                }
            }
        }
    }

    /**
     * @fn parse(List<Byte> data).
     * @brief 重载基类方法解析功能:解析0x06应用层应答报文
     */
    @Override
    public void parse(List<Byte> data)
    {
        byte nack; //应答码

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
            // Replies are matched only by the data-flow command ID shared with
            // StartDataFlowCommProt. A start reply that reaches this object is therefore also
            // judged by its byte at index 4.
            if(data.get(CMD_ID_INDEX).equals(CMD_DATA_FLOW))//应用层停止数据流
            {
                nack = data.get(4);
                //应答判断
                switch(nack)
                {
                    // There is no branch for a data-carrying reply: only these two codes produce a
                    // message, so any other byte at index 4 leaves the UI without a completion
                    // signal.
                    case (byte) 0xf1:// 货柜车不支持该命令
                        //向ui发送应用层肯定应答信息
                        if(mHandler != null)
                        {
                            mHandler.obtainMessage(MESSAGE_EXE_OK, -1, -1, null).sendToTarget();
                        }

                        break;
                    case (byte) 0xf2:// 发生OBD诊断命令执行失败
                        //向ui发送应用层停止数据流否定应答信息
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

    /**
     * @fn getCmdID()
     * @brief 重载基类方法获取命令ID:0x06
     * @return 应用层命令ID:0x06
     */
    @Override
    public byte getCmdID()
    {
        return ID_STOP_DATA_FLOW_PROT;
    }

}
