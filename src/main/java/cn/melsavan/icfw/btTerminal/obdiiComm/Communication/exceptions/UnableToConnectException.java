/*
 * Response exception carrying the fixed text "UNABLE TO CONNECT" to its base constructor.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions;

public class UnableToConnectException extends ResponseException {
  private static final long serialVersionUID = 1L;

  public UnableToConnectException() {
    super("UNABLE TO CONNECT");
  }
}
