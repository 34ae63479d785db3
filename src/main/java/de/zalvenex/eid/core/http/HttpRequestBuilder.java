/*
 * Collects a request step by step: one of the three method setters, the path, headers and a body.
 * build() checks that the method, path and body were set and hands the request a copy of the
 * headers.
 */
package de.zalvenex.eid.core.http;

import de.zalvenex.eid.core.support.Optional;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class HttpRequestBuilder {

  private String method;
  private String path;
  /**
   * Keeps insertion order, so headers are written in the order they were first put; putting a name
   * again replaces its value but keeps its place.
   */
  private final Map<String, String> headers = new LinkedHashMap<>();
  /**
   * Left null until body() is called, so even a GET must be given an empty Optional or build()
   * throws.
   */
  private Optional<String> body;

  /**
   * Each method setter overwrites the last one: calling postMethod() after getMethod() sends a
   * POST.
   */
  public HttpRequestBuilder getMethod() {
    this.method = "GET";
    return this;
  }

  public HttpRequestBuilder postMethod() {
    this.method = "POST";
    return this;
  }

  public HttpRequestBuilder connectMethod() {
    this.method = "CONNECT";
    return this;
  }

  public HttpRequestBuilder path(String path) {
    this.path = Objects.requireNonNull(path, "path");
    return this;
  }

  public HttpRequestBuilder putHeader(String name, String value) {
    headers.put(name, value);
    return this;
  }

  public HttpRequestBuilder body(Optional<String> body) {
    this.body = Objects.requireNonNull(body, "body");
    return this;
  }

  public HttpRequest build() {
    Objects.requireNonNull(method, "method");
    Objects.requireNonNull(path, "path");
    Objects.requireNonNull(body, "body");
    return new HttpRequest(method, path, new LinkedHashMap<>(headers), body);
  }
}
