/*
 * Unchecked exception that extends RuntimeException directly rather than ResponseException; its
 * message puts a fixed prefix before the response.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.Communication.exceptions;

public class NonNumericResponseException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public NonNumericResponseException(String response) {
    super("Error reading response: " + response);
  }
}
