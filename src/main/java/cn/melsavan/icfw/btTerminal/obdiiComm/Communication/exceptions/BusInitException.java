/*
 * Response exception carrying the fixed text "BUS INIT... ERROR" to its base constructor.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions;

public class BusInitException extends ResponseException {
  private static final long serialVersionUID = 1L;

  public BusInitException() {
    super("BUS INIT... ERROR");
  }
}
