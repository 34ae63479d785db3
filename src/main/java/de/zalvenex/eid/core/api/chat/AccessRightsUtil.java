package de.zalvenex.eid.core.api.chat;

public final class AccessRightsUtil {

  private AccessRightsUtil() {
  }

  /**
   * A copy of the app's answer, so later changes on the app's side don't reach the process.
   */
  public static CHAT copy(CHAT chat) {
    return new CHAT(chat.getRequiredRights(), chat.getOptionalRights());
  }
}
