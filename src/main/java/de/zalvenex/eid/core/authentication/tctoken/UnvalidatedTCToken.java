package de.zalvenex.eid.core.authentication.tctoken;

import lombok.Getter;
import lombok.Setter;

/**
 * The values of a TCToken as read, before they are checked: the eID server, the session, where to
 * go on success and on error, and the TLS-PSK parameters of the channel.
 */
@Getter
@Setter
public class UnvalidatedTCToken {
  private String serverAddress;
  private String sessionIdentifier;
  private String refreshAddress;
  private String communicationErrorAddress;
  private String binding;
  private String protocol;
  private boolean hasParameters;
  private String psk;
}
