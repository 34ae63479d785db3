package de.zalvenex.eid.card;

import static org.junit.Assert.assertThrows;

import android.app.Activity;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The NFC card provider: a device without NFC gives the IOException its callers turn into "NFC off". */
@RunWith(RobolectricTestRunner.class)
public class NfcCardProviderTest {

  @Test
  public void buildWithoutNfcFails() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    assertThrows(IOException.class, () -> new CustomAndroidNFCCardProviderBuilder().activity(activity)
        .searchTimeoutMs(1000L).presenceCheckDelayMs(100).isoDepTimeoutMs(500).removalCheckIntervalMs(10).build());
  }
}
