package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.core.api.callbacks.AuthenticationCallback;
import de.zalvenex.eid.core.api.callbacks.AuthenticationResultCallback;

import java.net.URL;

/**
 * An authentication run: it starts at the eService's TCToken URL.
 */
public interface AuthContext extends BaseContext<AuthenticationResultCallback> {

  URL getTCTokenURL();

  AuthenticationCallback getAuthenticationCallback();
}
