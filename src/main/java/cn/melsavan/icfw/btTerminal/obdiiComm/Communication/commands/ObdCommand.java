/*
 * Base for one ELM327 request and response: run() writes cmd plus a carriage return, may sleep,
 * then reads until the '>' prompt. checkForErrors(), fillBuffer() and the subclass's
 * performCalculations() then run on rawData in that order. Error replies surface as unchecked
 * ResponseException subclasses. The parsed bytes land in buffer, where subclasses read the data
 * bytes that follow the two-byte echo of mode and PID.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.BusInitException;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.MisunderstoodCommandException;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.NoDataException;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.NonNumericResponseException;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.ResponseException;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.StoppedException;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.UnableToConnectException;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.UnknownErrorException;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions.UnsupportedCommandException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 一条 ELM327 命令: 发送 cmd + '\r', 读到提示符 '>' 为止, 检查错误应答, 把十六进制应答拆成字节放进
 * buffer, 再由子类 performCalculations 算出数值.
 */
public abstract class ObdCommand {

    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s");
    /**
     * Also strips dots, which removes the "..." left behind when readRawData() drops the word
     * SEARCHING.
     */
    private static final Pattern BUSINIT_PATTERN = Pattern.compile("(BUS INIT)|(BUSINIT)|(\\.)");
    private static final Pattern SEARCHING_PATTERN = Pattern.compile("SEARCHING");
    /**
     * Requires at least one character, so an empty response also fails in fillBuffer().
     */
    private static final Pattern DIGITS_LETTERS_PATTERN = Pattern.compile("([0-9A-F])+");

    /** 按顺序检查的错误应答 */
    private final Class<?>[] ERROR_CLASSES = {
            UnableToConnectException.class,
            BusInitException.class,
            MisunderstoodCommandException.class,
            NoDataException.class,
            StoppedException.class,
            UnknownErrorException.class,
            UnsupportedCommandException.class
    };

    /**
     * Cleared and refilled by each fillBuffer(); holds one Integer from 0 to 255 for each pair of
     * hex digits.
     */
    protected ArrayList<Integer> buffer = null;
    protected String cmd = null;
    protected boolean useImperialUnits = false;
    protected String rawData = null;
    /**
     * Null or a non-positive value means no pause between the write and the read.
     */
    protected Long responseDelayInMs = null;
    private long start;
    private long end;

    public ObdCommand(String command) {
        this.cmd = command;
        this.buffer = new ArrayList<Integer>();
    }

    public ObdCommand(ObdCommand other) {
        this(other.cmd);
    }

    /**
     * 发送命令并读取结果; 同一时刻只有一条命令在链路上.
     */
    public void run(InputStream in, OutputStream out) throws IOException, InterruptedException {
        // Locks on the class, so run() calls on any instances of any subclass never overlap,
        // across all threads.
        synchronized (ObdCommand.class) {
            start = System.currentTimeMillis();
            sendCommand(out);
            readResult(in);
            end = System.currentTimeMillis();
        }
    }

    protected void sendCommand(OutputStream out) throws IOException, InterruptedException {
        out.write((cmd + "\r").getBytes());
        out.flush();
        if (responseDelayInMs != null && responseDelayInMs > 0) {
            Thread.sleep(responseDelayInMs);
        }
    }

    protected void readResult(InputStream in) throws IOException {
        readRawData(in);
        checkForErrors();
        fillBuffer();
        performCalculations();
    }

    protected abstract void performCalculations();

    /**
     * 把应答 (如 "410C1AF8") 按两位一组转成字节. 多行应答已在 readRawData 中连成一串.
     */
    protected void fillBuffer() {
        // Example: "41 0D 3C" becomes "410D3C", then buffer [0x41, 0x0D, 0x3C], so SpeedCommand
        // reads 60 from index 2.
        rawData = WHITESPACE_PATTERN.matcher(rawData).replaceAll("");
        rawData = BUSINIT_PATTERN.matcher(rawData).replaceAll("");
        // Only upper-case hex digits pass; anything else, including an empty string, throws the
        // unchecked NonNumericResponseException.
        if (!DIGITS_LETTERS_PATTERN.matcher(rawData).matches()) {
            throw new NonNumericResponseException(rawData);
        }
        buffer.clear();
        int begin = 0;
        int end = 2;
        // An odd trailing digit is left out, since the loop needs a full pair.
        while (end <= rawData.length()) {
            buffer.add(Integer.decode("0x" + rawData.substring(begin, end)));
            begin = end;
            end += 2;
        }
    }

    /**
     * 读到 '>' 为止; 去掉 "SEARCHING..." 和空白.
     */
    protected void readRawData(InputStream in) throws IOException {
        byte b;
        StringBuilder res = new StringBuilder();
        int r;
        // Stops at the '>' prompt or at end of stream, taking each byte as one character.
        while ((r = in.read()) > -1) {
            b = (byte) r;
            char c = (char) b;
            if (c == '>') {
                break;
            }
            res.append(c);
        }
        // Line breaks and whitespace are removed here, so a multi-line reply becomes one string
        // before the error checks.
        rawData = SEARCHING_PATTERN.matcher(res.toString()).replaceAll("");
        rawData = rawData.replaceAll("\r", " ").replaceAll("\n", " ").trim();
        rawData = WHITESPACE_PATTERN.matcher(rawData).replaceAll("");
    }

    void checkForErrors() {
        // Order matters: the first class whose isError() accepts rawData is thrown, and a fresh
        // instance carrying this cmd is built by reflection on every call.
        for (Class<?> errorClass : ERROR_CLASSES) {
            ResponseException messageError;
            try {
                messageError = (ResponseException) errorClass.newInstance();
                messageError.setCommand(this.cmd);
            } catch (InstantiationException e) {
                // Reflection fails only when an error class lacks an accessible no-argument
                // constructor.
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (messageError.isError(rawData)) {
                throw messageError;
            }
        }
    }

    public String getResult() {
        return rawData;
    }

    public abstract String getFormattedResult();

    public abstract String getCalculatedResult();

    protected ArrayList<Integer> getBuffer() {
        return buffer;
    }

    public boolean useImperialUnits() {
        return useImperialUnits;
    }

    public String getResultUnit() {
        return "";
    }

    public void useImperialUnits(boolean isImperial) {
        this.useImperialUnits = isImperial;
    }

    public abstract String getName();

    /**
     * 模式与 PID 合在一起, 如 "01 0C" 为 0x10C; AT 命令为 0.
     */
    public abstract int getCommandPid();

    public Long getResponseTimeDelay() {
        return responseDelayInMs;
    }

    public void setResponseTimeDelay(Long responseDelayInMs) {
        this.responseDelayInMs = responseDelayInMs;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /**
     * Example: "01 0D" gives "0D"; the command must be at least three characters long.
     */
    public final String getCommandPID() {
        return cmd.substring(3);
    }

    /**
     * Example: "01 0D" gives "01"; a shorter command is returned whole.
     */
    public final String getCommandMode() {
        return cmd.length() >= 2 ? cmd.substring(0, 2) : cmd;
    }
}
