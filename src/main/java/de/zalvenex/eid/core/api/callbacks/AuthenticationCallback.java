package de.zalvenex.eid.core.api.callbacks;

import de.zalvenex.eid.core.api.chat.CHAT;
import de.zalvenex.eid.core.support.Consumer;
import de.zalvenex.eid.core.support.Optional;

import java.net.URL;
import java.util.Date;

/**
 * The steps of an authentication the app takes part in.
 */
public interface AuthenticationCallback {

  void onAccessRightsRequired(Consumer<CHAT> chatConsumer);

  void onCertificateSerialNumberDetermined(Optional<Integer> certificateSerialNumber);

  void onRefreshAddressDetermined(URL refreshAddress);

  void onShowCertificateAndAccessRights(CertificateDescription certificateDescription, CHAT accessRights,
      Optional<Date> ageVerificationDateOfBirth);

  void onStateChanged(State state);

  /**
   * The stages of an authentication, in their order.
   */
  enum State {
    PACE_COMPLETED,
    TA_COMPLETED,
    CA_COMPLETED,
    TRANSMITTED,
    PAOS_COMPLETED,
    REFRESHADDRESS_VALIDATED
  }
}
