/*
 * Turns a use-case flow of consultant data into presentation state for a consultant widget. Text
 * styles and chat-icon visibility come from the serializable config, click handlers come from the
 * construct, and the image and names come from the use case. createPresentationData merges these
 * into one value. State starts from INITIAL_DATA, so collectors get a value before execute is
 * first called, and each later use-case emission rebuilds the whole value.
 */
package com.jaldavik.mobile.android.core.inappwidgets.consultant

import com.jaldavik.mobile.android.core.inappwidgets.ConsultantWidgetConstruct
import com.jaldavik.mobile.android.core.inappwidgets.Widget
import com.jaldavik.mobile.android.core.inappwidgets.consultant.domain.ConsultantPresentationData
import com.jaldavik.mobile.android.core.inappwidgets.consultant.domain.ConsultantPresentationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public class ConsultantWidget internal constructor(
    override val config: ConsultantWidgetConfig,
    override val construct: ConsultantWidgetConstruct,
    private val consultantPresentationUseCase: ConsultantPresentationUseCase,
) : Widget() {

    /**
     * Constructor properties are set before this initializer runs, so createPresentationData can
     * already read config and construct here.
     */
    private val _presentationData = MutableStateFlow(createPresentationData(INITIAL_DATA))
    override val presentationData: Flow<ConsultantWidgetPresentationData> = _presentationData

    /**
     * With SupervisorJob, a failed collection does not cancel the scope, so a later execute can
     * still launch into it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var executeJob: Job? = null

    /**
     * Each call replaces the previous collection with a new one on the IO dispatcher in the
     * widget's scope. Every emission replaces the state, so the latest use-case data is shown.
     */
    override fun execute() {
        executeJob?.cancel()
        executeJob = consultantPresentationUseCase.execute()
            .onEach { data -> _presentationData.emit(createPresentationData(data)) }
            .launchIn(scope)
    }

    /**
     * Only the image and the two names change with the use case. The style, chatIconVisible and
     * the events are read again from config and construct on each call.
     */
    private fun createPresentationData(
        useCaseData: ConsultantPresentationData,
    ): ConsultantWidgetPresentationData =
        ConsultantWidgetPresentationData(
            style = ConsultantWidgetPresentationData.Style(
                title = config.title,
                consultant = config.consultant,
                institute = config.institute,
            ),
            data = ConsultantWidgetPresentationData.Data(
                consultantImage = useCaseData.consultantImage,
                consultantName = useCaseData.consultantName,
                instituteName = useCaseData.instituteName,
                chatIconVisible = config.chatIconVisible,
            ),
            events = ConsultantWidgetPresentationData.Events(
                onCardClicked = construct.events.onCardClicked,
                onChatClicked = construct.events.onChatClicked,
            ),
        )

    public companion object {

        // Default with every field null, which serves as the state until the use case first emits.
        public val INITIAL_DATA: ConsultantPresentationData = ConsultantPresentationData(
            consultantImage = null,
            consultantName = null,
            instituteName = null,
        )
    }
}
