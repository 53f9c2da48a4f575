/*
 * Builds the fixed list of OBD commands for a diagnostic pass. A single static method creates
 * fresh command objects in a set order and returns them in a new mutable list. Each call yields
 * new instances, so one caller can change or run its list without touching the list from another
 * call. The class keeps no state of its own, and the commands carry whatever per-command behaviour
 * they have.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.config;

import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.ObdCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.DistanceSinceDtcClrCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.DistanceSinceMILOnCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.DtcNumberCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.ExhaustGasRecirculationErrorCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.FreezeFrameStorageDtcCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.ModuleVoltageCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.RuntimeSinceDtcClrCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.RuntimeSinceMILOnCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.SpeedCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.control.TimingAdvanceCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.AcceleratorPedalPositionCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.HybridBatteryPackRemainingLifeCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.LoadCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.MassAirFlowCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.RPMCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.RuntimeCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.engine.ThrottlePositionCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel.AlcoholFuelPercentageCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel.FuelConsumptionRateCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.fuel.FuelLevelCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure.BarometricPressureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure.FuelPressureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure.FuelRailPressureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure.FuelRailPressureRelativeCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.pressure.IntakeManifoldPressureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature.AirIntakeTemperatureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature.AmbientAirTemperatureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature.EngineCoolantTemperatureCommand;
import cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands.temperature.EngineOilTemperatureCommand;

import java.util.ArrayList;

public final class ObdDiagnoseConfig {
	/**
	 * Returns a new ArrayList typed as ObdCommand, so callers may add or remove entries. Elements
	 * keep the insertion order below, and a caller iterating the list meets them in that order.
	 */
	public static ArrayList<ObdCommand> getCommands() {
		ArrayList<ObdCommand> cmds = new ArrayList<ObdCommand>();
		// The two trouble-code commands are added first, so they sit at indexes 0 and 1, ahead of
		// every live engine reading.
		cmds.add(new DtcNumberCommand());
		cmds.add(new FreezeFrameStorageDtcCommand());
		cmds.add(new RPMCommand());
		cmds.add(new SpeedCommand());
		cmds.add(new RuntimeCommand());
		cmds.add(new BarometricPressureCommand());
		cmds.add(new LoadCommand());
		cmds.add(new AmbientAirTemperatureCommand());
		cmds.add(new AcceleratorPedalPositionCommand());
		cmds.add(new FuelConsumptionRateCommand());
		// Distance and runtime each appear twice: once as a MIL-on counter and once as a
		// since-clear counter. Each is its own command class and its own list entry.
		cmds.add(new DistanceSinceMILOnCommand());
		cmds.add(new DistanceSinceDtcClrCommand());
		cmds.add(new RuntimeSinceMILOnCommand());
		cmds.add(new RuntimeSinceDtcClrCommand());
		cmds.add(new TimingAdvanceCommand());
		cmds.add(new ModuleVoltageCommand());
		cmds.add(new HybridBatteryPackRemainingLifeCommand());
		cmds.add(new EngineOilTemperatureCommand());
		cmds.add(new EngineCoolantTemperatureCommand());
		cmds.add(new IntakeManifoldPressureCommand());
		cmds.add(new AirIntakeTemperatureCommand());
		cmds.add(new MassAirFlowCommand());
		cmds.add(new ThrottlePositionCommand());
		// The three fuel pressure readings are separate command types, each added once. Only
		// FuelRailPressureRelativeCommand and FuelRailPressureCommand differ by the relative form.
		cmds.add(new FuelPressureCommand());
		cmds.add(new FuelRailPressureRelativeCommand());
		cmds.add(new FuelRailPressureCommand());
		cmds.add(new AlcoholFuelPercentageCommand());
		cmds.add(new FuelLevelCommand());
		cmds.add(new ExhaustGasRecirculationErrorCommand());

		// The list holds 29 commands. Inserting or removing a line shifts the index of every later
		// command, which matters to any caller that reads results by position.
		return cmds;
	}
}
