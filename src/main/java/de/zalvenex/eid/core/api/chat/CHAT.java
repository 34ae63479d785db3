package de.zalvenex.eid.core.api.chat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The access rights of an authentication: those the service provider requires and those the user
 * may grant or refuse.
 */
public final class CHAT {

  private final Set<AccessRights> requiredRights;
  private final Set<AccessRights> optionalRights;

  public CHAT(Set<AccessRights> requiredRights, Set<AccessRights> optionalRights) {
    this.requiredRights = copy(requiredRights);
    this.optionalRights = copy(optionalRights);
  }

  public Set<AccessRights> getRequiredRights() {
    return Collections.unmodifiableSet(requiredRights);
  }

  public Set<AccessRights> getOptionalRights() {
    return Collections.unmodifiableSet(optionalRights);
  }

  private static Set<AccessRights> copy(Set<AccessRights> rights) {
    return rights.isEmpty() ? EnumSet.noneOf(AccessRights.class) : EnumSet.copyOf(rights);
  }
}
