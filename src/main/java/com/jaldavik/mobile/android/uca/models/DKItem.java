/*
 * Holds one event identifier for JSON exchange, which Jackson maps to the "ereignisId" property
 * and omits from output while it is null.
 */
package com.jaldavik.mobile.android.uca.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class DKItem implements UCAModel {

  private String ereignisId;
  
  @JsonProperty("ereignisId")
  public String getEreignisId() {
    return ereignisId;
  }
  
  @JsonProperty("ereignisId")
  public void setEreignisId(String ereignisId) {
    this.ereignisId = ereignisId;
  }
}
