/*
 * Builds the shorter command list used for ongoing monitoring: 17 commands, created fresh on each
 * call and returned in a new mutable list in the order they are added. Unlike the diagnostic list,
 * it includes four fuel-trim commands. All four are built from one command class with different
 * FuelTrim values.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.config;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.DistanceSinceDtcClrCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.DistanceSinceMILOnCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.ModuleVoltageCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.SpeedCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.LoadCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.MassAirFlowCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.RPMCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.RuntimeCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel.FuelConsumptionRateCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel.FuelLevelCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel.FuelTrimCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure.IntakeManifoldPressureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature.AirIntakeTemperatureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature.EngineCoolantTemperatureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.enums.FuelTrim;

import java.util.ArrayList;

public final class ObdMonitorConfig {
	public static ArrayList<ObdCommand> getCommands() {
		ArrayList<ObdCommand> cmds = new ArrayList<ObdCommand>();

		// Fuel level and fuel consumption rate lead the list at indexes 0 and 1, ahead of engine
		// RPM and speed.
		cmds.add(new FuelLevelCommand());
		cmds.add(new FuelConsumptionRateCommand());
		cmds.add(new RPMCommand());
		cmds.add(new SpeedCommand());
		cmds.add(new RuntimeCommand());
		cmds.add(new ModuleVoltageCommand());
		cmds.add(new EngineCoolantTemperatureCommand());
		cmds.add(new DistanceSinceDtcClrCommand());
		cmds.add(new DistanceSinceMILOnCommand());
		cmds.add(new MassAirFlowCommand());
		cmds.add(new IntakeManifoldPressureCommand());
		cmds.add(new AirIntakeTemperatureCommand());
		cmds.add(new LoadCommand());
		// One FuelTrimCommand class covers all four trims. The FuelTrim value passed in picks the
		// short- or long-term trim and the bank, so each trim is a distinct object and list entry.
		cmds.add(new FuelTrimCommand(FuelTrim.SHORT_TERM_BANK_1));
		cmds.add(new FuelTrimCommand(FuelTrim.LONG_TERM_BANK_1));
		cmds.add(new FuelTrimCommand(FuelTrim.SHORT_TERM_BANK_2));
		cmds.add(new FuelTrimCommand(FuelTrim.LONG_TERM_BANK_2));
		// The four fuel-trim entries come last, at indexes 13 to 16, after the thirteen
		// single-class commands.
		return cmds;
	}
}
