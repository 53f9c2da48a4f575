package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands;

/**
 * ELM327 自身的 AT 设置命令: 应答是 "OK" 之类的文本, 不拆字节, 不计算.
 */
public abstract class ObdProtocolCommand extends ObdCommand {

    public ObdProtocolCommand(String command) {
        super(command);
    }

    public ObdProtocolCommand(ObdProtocolCommand other) {
        this(other.cmd);
    }

    @Override
    protected void performCalculations() {
        // ignore
    }

    @Override
    protected void fillBuffer() {
        // settings commands don't return a value appropriate to place into the buffer
    }

    @Override
    public String getCalculatedResult() {
        return String.valueOf(getResult());
    }
}
