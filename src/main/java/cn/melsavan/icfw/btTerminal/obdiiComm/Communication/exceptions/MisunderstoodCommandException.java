/*
 * Response exception whose fixed text, a lone question mark, is passed to its base constructor.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions;

public class MisunderstoodCommandException extends ResponseException {
  private static final long serialVersionUID = 1L;

  public MisunderstoodCommandException() {
    super("?");
  }
}
