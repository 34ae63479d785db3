/*
 * Binds a generated ViewBinding to the first child of the activity's content frame, which is the
 * root view set by setContentView. viewBinding does this lazily as a property delegate, and
 * withBinding binds at once and runs a block on the result. The reified overloads find the binding
 * class's static bind(View) by reflection.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode

inline fun <reified T : ViewBinding> FragmentActivity.viewBinding(): Lazy<T> {
    // invoke(null, ...) calls the static bind; a class without bind(View) makes getMethod throw.
    return viewBinding {
        (T::class.java.getMethod("bind", View::class.java).invoke(null, it) as T)
    }
}

fun <T : ViewBinding> FragmentActivity.viewBinding(bind: (View) -> T): Lazy<T> {
    // NONE adds no synchronization, so only read the binding from one thread; the first read must
    // come after setContentView, or the missing child throws IllegalStateException.
    return lazy(LazyThreadSafetyMode.NONE) {
        bind(
            findViewById<ViewGroup>(android.R.id.content)
                .getChildAt(0)
                ?: throw IllegalStateException("Call setContentView or Use Activity's secondary constructor passing layout res id.")
        )
    }
}

inline fun <reified T : ViewBinding> FragmentActivity.withBinding(noinline withBinding: T.() -> Unit) {
    withBinding({
        (T::class.java.getMethod("bind", View::class.java).invoke(null, it) as T)
    }, withBinding)
}

fun <T : ViewBinding> FragmentActivity.withBinding(bind: (View) -> T, withBinding: T.() -> Unit) {
    // Creates a fresh binding on each call, so it must run after setContentView.
    val viewBinding = bind(findViewById<ViewGroup>(android.R.id.content)
        .getChildAt(0)
        ?: throw IllegalStateException("Call setContentView or Use Activity's secondary constructor passing layout res id."))

    withBinding(viewBinding)
}
