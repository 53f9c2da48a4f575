/*
 * Subclasses fix the text to look for. isError tests one response and remembers it, setCommand
 * records the command, and getMessage reports both, so call those two before the exception is
 * thrown or logged.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions;

/**
 * ELM327 应答中的错误文本: message 为要在应答中查找的文本 (或正则), 命中即抛出对应的子类.
 */
public class ResponseException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  private String message;
  private String response;
  private String command;
  private boolean matchRegex;

  protected ResponseException(String message) {
    this(message, false);
  }

  protected ResponseException(String message, boolean matchRegex) {
    this.message = message;
    this.matchRegex = matchRegex;
  }

  /** 去掉空白后比较, 应答 "NO DATA" 与 "NODATA" 同样命中. */
  private static String clean(String s) {
    return s == null ? null : s.replaceAll("\\s", "").toUpperCase();
  }

  public boolean isError(String response) {
    this.response = response;
    if (matchRegex) {
      // In regex mode the whole cleaned response must match, not just part of it.
      return clean(response).matches(clean(message));
    } else if (response != null) {
      return clean(response).contains(clean(message));
    }
    return false;
  }

  public void setCommand(String command) {
    this.command = command;
  }

  @Override
  public String getMessage() {
    // Shows the command and the response, not the search text; either one prints as null if it was
    // never set.
    return "Error running " + command + ", response: " + response;
  }
}
