/*
 * Response exception carrying the fixed text "ERROR" to its base constructor.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions;

public class UnknownErrorException extends ResponseException {
  private static final long serialVersionUID = 1L;

  public UnknownErrorException() {
    super("ERROR");
  }
}
