/*
 * Feeds MkaError values to ErrorBottomSheetHandler, built over the real converters and the
 * application's resources, and collects what its errorEvent emits. The list is observed as soon as
 * the test object is built, so it holds every presentation from the first call on. Each test idles
 * the main looper before reading the list, so posted values are delivered first.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProviderImpl
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.presentation.common.MkaErrorConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Errors shown in the error sheet: which open it, with which title and text. */
@RunWith(RobolectricTestRunner::class)
class ErrorSheetTest {

    /**
     * A lifecycle owner that stays resumed, so its observers are active at once and get every
     * event.
     */
    private class Screen : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val handler = ErrorBottomSheetHandler(ErrorBottomSheetPresentationConverter(MkaErrorConverter(ResourceProviderImpl(context))))
    private val shown = mutableListOf<ErrorBottomSheetPresentation>().also { list ->
        handler.errorEvent.observe(Screen()) { list += it }
    }

    @Test
    fun aFailedRequestOpensTheSheetAndACancellationDoesNot() {
        // PIN and TAN cancellations are the user's own choice and produce no sheet, so the list
        // stays empty.
        handler.onError(MkaError.PinCancellation)
        handler.onError(MkaError.TanCancellation)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<ErrorBottomSheetPresentation>(), shown)

        // A network error gives the hint title, with the no-network text as the message.
        handler.onError(MkaError.Network)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.mkb_hint, shown.single().titleRes)
        assertEquals(context.getString(R.string.mkb_error_no_network), shown.single().message)
    }

    @Test
    fun severalErrorsShowOneSheetWithTheFirstTitleAndAllTexts() {
        // The three errors produce one sheet. The cancellation is dropped, the title comes from
        // the first error (HTTP 500 gives the HTTP error title), and the texts are joined with a
        // blank line: the generic text, then "Konto gesperrt".
        handler.onErrors(listOf(MkaError.Http(500, null), MkaError.PinCancellation, MkaError.WithErrorTitle("Konto gesperrt")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.string.mkb_http_error_title, shown.single().titleRes)
        assertEquals(context.getString(R.string.mkb_error_generic) + "\n\nKonto gesperrt", shown.single().message)
    }
}
