/*
 * Collects the activity and the timing settings through chained setters. Build then fetches the
 * activity's default NFC adapter, checks that it exists and is enabled, and creates the provider
 * with the settings passed on unchanged. Unset timings stay 0. The returned provider already has
 * reader mode on, and its stopNFC switches it off.
 */
package de.zalvenex.eid.card;

import android.app.Activity;
import android.nfc.NfcAdapter;

import java.io.IOException;

/**
 * Builds the NFC card provider of an activity and starts its reader mode. Fails with an
 * IOException when the device has no NFC or NFC is switched off.
 */
public class CustomAndroidNFCCardProviderBuilder {

  private Activity activity;
  private long searchTimeoutMs;
  private int presenceCheckDelayMs;
  private int isoDepTimeoutMs;
  private int removalCheckIntervalMs;

  public CustomAndroidNFCCardProviderBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  public CustomAndroidNFCCardProviderBuilder searchTimeoutMs(long searchTimeoutMs) {
    this.searchTimeoutMs = searchTimeoutMs;
    return this;
  }

  public CustomAndroidNFCCardProviderBuilder presenceCheckDelayMs(int presenceCheckDelayMs) {
    this.presenceCheckDelayMs = presenceCheckDelayMs;
    return this;
  }

  public CustomAndroidNFCCardProviderBuilder isoDepTimeoutMs(int isoDepTimeoutMs) {
    this.isoDepTimeoutMs = isoDepTimeoutMs;
    return this;
  }

  public CustomAndroidNFCCardProviderBuilder removalCheckIntervalMs(int removalCheckIntervalMs) {
    this.removalCheckIntervalMs = removalCheckIntervalMs;
    return this;
  }

  public AndroidNFCCardProvider build() throws IOException {
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
    // Both checks come before the provider is made, so a failing build leaves no reader mode
    // enabled.
    if (adapter == null) {
      throw new IOException("The device has no NFC");
    }
    if (!adapter.isEnabled()) {
      throw new IOException("NFC is switched off");
    }
    AndroidNFCCardProvider provider = new AndroidNFCCardProvider(activity, adapter, searchTimeoutMs,
        presenceCheckDelayMs, isoDepTimeoutMs, removalCheckIntervalMs);
    // Reader mode starts here on the given activity. startNFC hands the presence-check delay to
    // the adapter.
    provider.startNFC();
    return provider;
  }
}
