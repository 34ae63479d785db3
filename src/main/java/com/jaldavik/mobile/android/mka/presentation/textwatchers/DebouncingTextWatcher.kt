/*
 * Debounces edits into callback: each change invokes instantCallback at once, cancels any pending
 * job and, for text of at least inputThreshold characters, launches a job in the lifecycle's
 * coroutine scope that calls callback after debounceDuration.
 */
package com.jaldavik.mobile.android.mka.presentation.textwatchers

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DebouncingTextWatcher(
    private val lifeCycle: Lifecycle,
    private val inputThreshold: Int,
    private val debounceDuration: Long,
    private val callback: (CharSequence) -> Unit,
    private val instantCallback: ((CharSequence) -> Unit)? = null
) : TextWatcher {

    var skipNextCallback = false

    private var job: Job? = null

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The skip flag applies to the edit that follows it and is cleared once read; set while a
        // job is pending, it still suppresses that job.
        val skipThisCallback = skipNextCallback
        skipNextCallback = false
        instantCallback?.invoke(s)

        job?.cancel()
        // With inputThreshold 3, typing "ab" schedules nothing, while "abc" schedules
        // callback("abc"), which the next edit cancels if it comes before the delay ends.
        if (s.length >= inputThreshold) {
            job = lifeCycle.coroutineScope.launch {
                delay(debounceDuration)
                if (skipThisCallback || skipNextCallback) {
                    skipNextCallback = false
                } else {
                    callback(s)
                }
            }
        } else if (job != null) {
            // The job is never reset to null, so after the first launch every edit below the
            // threshold reports an empty string.
            callback("")
        }
    }

    override fun afterTextChanged(s: Editable) = Unit

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
}
