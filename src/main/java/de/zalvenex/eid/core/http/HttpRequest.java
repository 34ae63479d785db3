/*
 * An HTTP request value created within this package, in practice by HttpRequestBuilder, which
 * passes in its own copy of the headers.
 */
package de.zalvenex.eid.core.http;

import de.zalvenex.eid.core.support.Optional;

import java.util.Collections;
import java.util.Map;

/**
 * One HTTP/1.1 request: method, path, headers and an optional body.
 */
public final class HttpRequest {

  private final String method;
  private final String path;
  private final Map<String, String> headers;
  private final Optional<String> body;

  /**
   * Package-private, so requests come from the builder, which has already checked method, path and
   * body for null.
   */
  HttpRequest(String method, String path, Map<String, String> headers, Optional<String> body) {
    this.method = method;
    this.path = path;
    this.headers = headers;
    this.body = body;
  }

  public String getMethod() {
    return method;
  }

  public String getPath() {
    return path;
  }

  /**
   * A read-only view, so callers cannot add or change headers on a built request.
   */
  public Map<String, String> getHeaders() {
    return Collections.unmodifiableMap(headers);
  }

  public Optional<String> getBody() {
    return body;
  }
}
