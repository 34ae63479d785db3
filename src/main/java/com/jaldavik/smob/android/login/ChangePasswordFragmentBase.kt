package com.jaldavik.smob.android.login

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import sf.ChangePasswordViewModel

/**
 * Simple fragment base class which provides [ChangePasswordViewModel] access.
 */
open class ChangePasswordFragmentBase : Fragment() {

    private val viewModelLazy: ChangePasswordViewModel by activityViewModels()
    /**
     * Shared with the activity, so state entered in one step stays visible to the next.
     */
    protected val viewModel get() = viewModelLazy
}
