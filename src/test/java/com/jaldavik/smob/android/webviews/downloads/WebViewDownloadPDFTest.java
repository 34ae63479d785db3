/*
 * Calls WebViewDownloadPDF.downloadPDF with a URL and a Content-Disposition value. It reads the
 * first request the download manager received through Robolectric's shadow and checks the file
 * name at the end of its destination.
 */
package com.jaldavik.smob.android.webviews.downloads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page's PDF handed to the download manager, saved under the name its server gives. */
@RunWith(RobolectricTestRunner.class)
public class WebViewDownloadPDFTest {

	@Test
	public void savesUnderTheUnquotedNameOfTheHeader() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// The filename in the header has no quotes, and the destination must use it exactly as
		// written.
		new WebViewDownloadPDF(activity).downloadPDF("https://banking.example.de/dokumente/4711",
				"attachment; filename=Kontoauszug.pdf");

		DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		// getRequest(0) is the first enqueued request; it exists only if downloadPDF enqueued one.
		DownloadManager.Request request = shadowOf(manager).getRequest(0);
		assertEquals("Kontoauszug.pdf", shadowOf(request).getDestination().getLastPathSegment());
	}
}
