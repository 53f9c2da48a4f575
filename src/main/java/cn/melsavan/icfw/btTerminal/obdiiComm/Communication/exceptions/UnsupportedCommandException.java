package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions;

/**
 * This is the only response error here built from a pattern rather than from fixed text.
 */
public class UnsupportedCommandException extends ResponseException {
  private static final long serialVersionUID = 1L;

  // pattern for the negative response (7F) with code 12 to modes 00-09
  public UnsupportedCommandException() {
    super("7F 0[0-9] 12", true);
  }
}
