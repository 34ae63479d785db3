/*
 * Base fragment for login steps, inflating the layout given to its constructor.
 */
package com.jaldavik.smob.android.login

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class LoginStepFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId) {
    /**
     * Activity-scoped, so the step fragments of one activity share this instance.
     */
    val sharedViewModel by activityViewModel<PasswordSharedViewModel>()
}
