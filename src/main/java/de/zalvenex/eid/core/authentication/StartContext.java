package de.zalvenex.eid.core.authentication;

import de.zalvenex.eid.core.api.process.Config;

import java.net.URL;

/**
 * Where an authentication starts: the eService's TCToken URL and the run's settings.
 */
public interface StartContext {

  URL getTCTokenURL();

  Config getConfig();
}
