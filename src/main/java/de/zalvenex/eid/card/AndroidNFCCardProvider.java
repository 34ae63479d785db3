package de.zalvenex.eid.card;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CardProvider;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ExtendedLengthNotSupportedException;
import de.zalvenex.eid.card.api.ResponseAPDU;
import de.zalvenex.eid.core.support.Optional;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The card over the device's NFC: the activity's reader mode hands the tag over, and commands go
 * to it through IsoDep. Waiting for a card looks every removal-check interval for a connected tag,
 * up to the search timeout.
 */
public class AndroidNFCCardProvider implements CardProvider, NfcAdapter.ReaderCallback {

  private static final Logger LOGGER = LoggerFactory.getLogger(AndroidNFCCardProvider.class);

  private static final int READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
      | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK;

  private final Activity activity;
  private final NfcAdapter adapter;
  private final long searchTimeoutMs;
  private final int presenceCheckDelayMs;
  private final long removalCheckIntervalMs;
  private volatile int isoDepTimeoutMs;
  private volatile IsoDep isoDep;

  AndroidNFCCardProvider(Activity activity, NfcAdapter adapter, long searchTimeoutMs, int presenceCheckDelayMs,
      int isoDepTimeoutMs, int removalCheckIntervalMs) {
    this.activity = activity;
    this.adapter = adapter;
    this.searchTimeoutMs = searchTimeoutMs;
    this.presenceCheckDelayMs = presenceCheckDelayMs;
    this.isoDepTimeoutMs = isoDepTimeoutMs;
    this.removalCheckIntervalMs = removalCheckIntervalMs;
  }

  public void startNFC() {
    Bundle extras = new Bundle();
    extras.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, presenceCheckDelayMs);
    adapter.enableReaderMode(activity, this, READER_FLAGS, extras);
  }

  public void stopNFC() {
    adapter.disableReaderMode(activity);
  }

  /**
   * The IsoDep timeout of the tag now held and of the tags to come.
   */
  public void setTimeout(int timeoutMs) {
    isoDepTimeoutMs = timeoutMs;
    IsoDep current = isoDep;
    if (current != null) {
      current.setTimeout(timeoutMs);
    }
  }

  @Override
  public void onTagDiscovered(Tag tag) {
    IsoDep tagIsoDep = IsoDep.get(tag);
    if (tagIsoDep == null) {
      LOGGER.info("Tag without IsoDep ignored");
      return;
    }
    try {
      tagIsoDep.connect();
      tagIsoDep.setTimeout(isoDepTimeoutMs);
      isoDep = tagIsoDep;
    } catch (IOException e) {
      LOGGER.info("Tag lost while connecting", e);
    }
  }

  @Override
  public Optional<Card> waitForCard() throws InterruptedException {
    long end = System.currentTimeMillis() + searchTimeoutMs;
    while (true) {
      IsoDep current = isoDep;
      if (current != null && current.isConnected()) {
        return Optional.of(new IsoDepCard(current));
      }
      if (System.currentTimeMillis() >= end) {
        return Optional.empty();
      }
      Thread.sleep(removalCheckIntervalMs);
    }
  }

  private static final class IsoDepCard implements Card {

    private final IsoDep isoDep;

    IsoDepCard(IsoDep isoDep) {
      this.isoDep = isoDep;
    }

    @Override
    public <T> T transceive(CommandAPDU<T> commandAPDU) throws CardProcessingException, CardLostException {
      byte[] command = commandAPDU.getBytes();
      // A short command is at most 4 header bytes, Lc, 255 data bytes and Le; an extended one
      // carries a zero byte where the short Lc or Le would stand.
      if (command.length > 5 && command[4] == 0 && !isoDep.isExtendedLengthApduSupported()) {
        throw new ExtendedLengthNotSupportedException();
      }
      try {
        return commandAPDU.handleResponse(new ResponseAPDU(isoDep.transceive(command)));
      } catch (IOException e) {
        throw new CardLostException("The card did not answer", e);
      }
    }
  }
}
