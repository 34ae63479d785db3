/*
 * Checked exception that carries a message and, optionally, the underlying cause.
 */
package de.zalvenex.eid.core.proxy;

public class HttpProxyClientException extends Exception {

  public HttpProxyClientException(String message) {
    super(message);
  }

  public HttpProxyClientException(String message, Throwable cause) {
    super(message, cause);
  }
}
