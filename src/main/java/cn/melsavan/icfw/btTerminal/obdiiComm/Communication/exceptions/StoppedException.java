/*
 * Response exception carrying the fixed text "STOPPED" to its base constructor.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions;

public class StoppedException extends ResponseException {
  private static final long serialVersionUID = 1L;

  public StoppedException() {
    super("STOPPED");
  }
}
