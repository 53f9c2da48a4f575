/*
 * Turns the data byte after the mode and PID echo into a value from 0 to 100 percent; subclasses
 * supply the command string and name.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands;

/**
 * 单字节百分比: A * 100 / 255.
 */
public abstract class PercentageObdCommand extends ObdCommand {

    protected float percentage = 0f;

    public PercentageObdCommand(String command) {
        super(command);
    }

    public PercentageObdCommand(PercentageObdCommand other) {
        super(other);
    }

    /**
     * Example: A = 0x80 (128) gives 128 * 100 / 255 = 50.2 percent.
     */
    @Override
    protected void performCalculations() {
        // ignore first two bytes [hh hh] of the response
        percentage = (buffer.get(2) * 100.0f) / 255.0f;
    }

    @Override
    public String getFormattedResult() {
        // Formats with one decimal in the default locale, for example "50.2%".
        return String.format("%.1f%s", percentage, getResultUnit());
    }

    public float getPercentage() {
        return percentage;
    }

    @Override
    public String getResultUnit() {
        return "%";
    }

    @Override
    public String getCalculatedResult() {
        return String.valueOf(percentage);
    }
}
