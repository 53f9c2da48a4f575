/*
 * Holds the display string that each command's getName returns, keyed by constant, and getValue
 * gives that string. Changing a string changes what every matching command reports as its name.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums;

/**
 * 各命令的名称 (getName 的返回值); ObdCommondTool 按名称反查常量.
 */
public enum AvailableCommandNames {
    /**
     * The four temperature names are returned by the TemperatureCommand subclasses for PIDs 0F,
     * 46, 05 and 5C.
     */
    AIR_INTAKE_TEMP("Air Intake Temperature"),
    AMBIENT_AIR_TEMP("Ambient Air Temperature"),
    ENGINE_COOLANT_TEMP("Engine Coolant Temperature"),
    ENGINE_OIL_TEMP("Engine oil temperature"),
    /**
     * These map to BarometricPressureCommand (01 33), FuelPressureCommand (01 0A) and
     * IntakeManifoldPressureCommand (01 0B). The fuel rail names further down map to PIDs 23 and
     * 22.
     */
    BAROMETRIC_PRESSURE("Barometric Pressure"),
    FUEL_PRESSURE("Fuel Pressure"),
    INTAKE_MANIFOLD_PRESSURE("Intake Manifold Pressure"),
    ENGINE_LOAD("Engine Load"),
    ENGINE_RUNTIME("Engine Runtime"),
    ENGINE_RPM("Engine RPM"),
    SPEED("Vehicle Speed"),
    MAF("Mass Air Flow"),
    THROTTLE_POS("Throttle Position"),
    /**
     * TROUBLE_CODES names the mode 03 TroubleCodesCommand.
     */
    TROUBLE_CODES("Trouble Codes"),
    FUEL_LEVEL("Fuel Level"),
    FUEL_TYPE("Fuel Type"),
    FUEL_CONSUMPTION_RATE("Fuel Consumption Rate"),
    TIMING_ADVANCE("Timing Advance"),
    DTC_NUMBER("Diagnostic Trouble Codes"),
    FREEZE_FRAME_STORAGE_DTC("Freeze Frame Storage DTC"),
    EQUIV_RATIO("Command Equivalence Ratio"),
    DISTANCE_TRAVELED_AFTER_CODES_CLEARED("Distance since codes cleared"),
    DISTANCE_TRAVELED_MIL_ON("Distance traveled with MIL on"),
    TIME_TRAVELED_MIL_ON("Time run with MIL on"),
    TIME_SINCE_TC_CLEARED("Time since trouble codes cleared"),
    CONTROL_MODULE_VOLTAGE("Control Module Power Supply"),
    ACCELERATOR_PEDAL_POS("Accelerator Pedal Position"),
    HYBRID_BATTERY_PACK_REMAINING_LIFE("Hybrid Battery Pack Remaining Life"),
    FUEL_RAIL_PRESSURE("Fuel Rail Pressure"),
    FUEL_RAIL_PRESSURE_RELATIVE("Fuel Rail Pressure relative to manifold vacuum"),
    ALCOHOL_FUEL_PERCENTAGE("Alcohol Fuel Percentage"),
    EGR_ERROR("Exhaust Gas Recirculation Error"),
    OBD_STANDARDS("OBD Standards"),
    /**
     * These are returned by the three AvailablePidsCommand subclasses for requests 01 00, 01 20
     * and 01 40.
     */
    PIDS_01_20("Available PIDs 01-20"),
    PIDS_21_40("Available PIDs 21-40"),
    PIDS_41_60("Available PIDs 41-60"),
    /**
     * These strings must stay equal to those in FuelTrim, because FuelTrimCommand.getName returns
     * FuelTrim.getBank rather than reading this enum.
     */
    SHORT_TERM_BANK_1("Short Term Fuel Trim Bank 1"),
    LONG_TERM_BANK_1("Long Term Fuel Trim Bank 1"),
    SHORT_TERM_BANK_2("Short Term Fuel Trim Bank 2"),
    LONG_TERM_BANK_2("Long Term Fuel Trim Bank 2");

    private final String value;

    AvailableCommandNames(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
