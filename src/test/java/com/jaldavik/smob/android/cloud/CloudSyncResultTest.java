package com.jaldavik.smob.android.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jaldavik.smob.android.TestBankingApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sf.Account;
import unnamed.CloudSettings;
import unnamed.PrefHost;

/**
 * "Synchronize now" of a connected cloud: nothing in the tree sets up the connector's sync client,
 * so the sync answers that nothing was synchronized and tells its listener of no end and no id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class CloudSyncResultTest {

	@Test
	public void aSyncWithoutTheConnectorsClientReportsNothingSynchronized() {
		final List<String> heard = new ArrayList<>();
		CloudSettings settings = CloudSettings.getInstance();
		settings.setCloudId("SFCLOUD");

		assertFalse(settings.synchronize(new CloudSettings.CloudSyncListener() {
			@Override
			public void onSyncFinished() {
				heard.add("finished");
			}

			@Override
			public void onAccountReceived(Account account) {
				heard.add("account");
			}

			@Override
			public void onCloudIdReceived(String cloudId) {
				heard.add(cloudId);
			}

			@Override
			public PrefHost getPrefHost() {
				return null;
			}
		}));
		assertEquals(new ArrayList<String>(), heard);
		settings.disconnect();
	}
}
