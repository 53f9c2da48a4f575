package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.commands;

/**
 * Lets a command give its value converted to imperial units.
 */
public interface SystemOfUnits {
	/**
	 * @return the units in imperial.
	 */
	public float getImperialUnit();
}
