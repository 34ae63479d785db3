package com.jaldavik.mobile.android.nbf

import android.view.MenuItem

/**
 * Helper Listener for communicating with the toolbar of the hosting activity.
 */
interface ToolbarListener {

    /**
     * Both fields default to null, so TitleConfig() carries neither a title nor a subtitle.
     */
    data class TitleConfig(val title: String? = null, val subTitle: String? = null)

    /**
     * Configures the icon displayed on the left toolbar if it exists.
     */
    enum class NavigationIcon {
        /**
         * no left icon will be displayed
         */
        NONE,
        /**
         * default back arrow
         */
        BACK,
        /**
         * Cancel or close
         */
        CANCEL;

        /**
         * Each helper maps one flag onto two icons; true always selects the first icon named in
         * the function name.
         */
        companion object {
            @Suppress("FunctionName")
            fun asCancelOrBack(asCancel: Boolean) = if (asCancel) CANCEL else BACK

            @Suppress("FunctionName")
            fun asCancelOrNone(asCancel: Boolean) = if (asCancel) CANCEL else NONE

            @Suppress("FunctionName")
            fun asBackOrNone(asBack: Boolean) = if (asBack) BACK else NONE
        }
    }

    /**
     * Configures the action item in the right toolbar.
     * Each instance is associated to an specific icon and should be treated as a finite set of
     * action items represented by a sealed class.
     */
    sealed class ActionItem {
        /**
         * Hides all action items.
         */
        object None : ActionItem() {
            override fun apply(itemClose: MenuItem?, itemSubmit: MenuItem?) = apply(itemClose, false, itemSubmit, false)
        }

        /**
         * Displays a close / cancel icon.
         */
        object Cancel : ActionItem() {
            override fun apply(itemClose: MenuItem?, itemSubmit: MenuItem?) = apply(itemClose, true, itemSubmit, false)
        }

        /**
         * Displays a submit icon.
         */
        class Submit(
            /**
             * Action which will be executed when pressing the submit icon
             */
            val action: () -> Unit
        ) : ActionItem() {
            override fun apply(itemClose: MenuItem?, itemSubmit: MenuItem?) = apply(itemClose, false, itemSubmit, true)
        }

        /**
         * Here too, true selects the first-named item: asNoneOrCancel(true) hides all items, false
         * shows Cancel.
         */
        companion object {
            @Suppress("FunctionName")
            fun asNoneOrCancel(asNone: Boolean) = if (asNone) None else Cancel

            /**
             * A Submit item needs an action, so a null action yields Cancel even when asSubmit is
             * true; each call with an action creates a new Submit.
             */
            @Suppress("FunctionName")
            fun asSubmitOrCancel(asSubmit: Boolean, action: (() -> Unit)?) =
                if (asSubmit && action != null) Submit(action) else Cancel
        }

        /**
         * Sets the visibility of the toolbar items.
         */
        abstract fun apply(itemClose: MenuItem?, itemSubmit: MenuItem?)

        /**
         * Shared by subclasses to set both items at once; a null menu item is skipped, and the
         * other item is still updated.
         */
        protected fun apply(
                itemClose: MenuItem?, closeVisible: Boolean,
                itemSubmit: MenuItem?, submitVisible: Boolean
        ) {
            itemClose?.isVisible = closeVisible
            itemSubmit?.isVisible = submitVisible
        }
    }

    /**
     * Updates the toolbar of the hosting activity.
     * @param titleConfig the title configuration to use for the entire toolbar
     * @param navigationIcon the [NavigationIcon] to use to show the user the state it is in, for
     * example a back navigation arrow or a close icon when the current screen is an
     * add or edit dialog.
     * @param actionItem the one action item displayed in the toolbar.
     */
    fun updateToolbar(
            titleConfig: TitleConfig? = null,
            navigationIcon: NavigationIcon = NavigationIcon.BACK,
            actionItem: ActionItem = ActionItem.None
    )

    /**
     * Shows a menu in the toolbar that allows users to perform certain actions.
     * @param menuId menu resource Identifier
     */
    fun setToolbarMenu(menuId: Int)

    /**
     * Hides the toolbar in the hosting activity.
     */
    fun hideToolbar()

    /**
     * Enables or disables any action on the toolbar.
     */
    fun setToolbarActionEnabled(enabled: Boolean)
}
