package com.jaldavik.mobile.android.core.inappwidgets.consultant

/**
 * Contains callbacks for user triggered consultant widget events.
 */
data class ConsultantWidgetEvents(

    /**
     * Called on card click.
     */
    val onCardClicked: () -> Unit,

    /**
     * Called on chat click.
     */
    val onChatClicked:() -> Unit,
)
