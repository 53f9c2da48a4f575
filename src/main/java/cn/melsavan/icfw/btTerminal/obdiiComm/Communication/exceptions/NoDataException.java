/*
 * Response exception carrying the fixed text "NO DATA" to its base constructor.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions;

public class NoDataException extends ResponseException {
  private static final long serialVersionUID = 1L;

  public NoDataException() {
    super("NO DATA");
  }
}
