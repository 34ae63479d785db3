package com.jaldavik.mobile.android.core.inappwidgets

import android.content.Context
import com.jaldavik.mobile.android.core.inappwidgets.config.WidgetConfig
import com.jaldavik.mobile.android.core.inappwidgets.config.WidgetConfigProvider
import com.jaldavik.mobile.android.core.inappwidgets.consultant.ConsultantWidget
import com.jaldavik.mobile.android.core.inappwidgets.consultant.ConsultantWidgetConfig
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

/**
 * Creates new [Widget] instances with a given [WidgetType]. A provided [WidgetConstruct] defines
 * the widget behaviour as well as a [WidgetConfig] extracted from [CONFIG_NAME].
 */
class WidgetFactory(
    context: Context,
    widgetConfigProvider: WidgetConfigProvider = WidgetConfigProvider()
): KoinComponent {

    /**
     * The config file is read once, when the factory is constructed.
     */
    private val widgetItemConfigs = widgetConfigProvider.getConfig(context, CONFIG_NAME)
    private val widgetDataConfigs = widgetItemConfigs.widgets.map { it.data }
    /**
     * Creates a list of widgets.
     *
     * @param widgetConstructs widgets to be created
     * @return a [WidgetContainer] holding instances for all given widget constructs
     */
    fun createWidgets(widgetConstructs: List<WidgetConstruct>): WidgetContainer {
        return WidgetContainer( widgetConstructs.map { construct -> createWidget(construct) } )
    }

    /**
     * Creates a [Widget] for a given [WidgetConstruct]. Contructs are checked
     * whether a [WidgetConfig] exists for it.
     *
     * @param construct definition of a widget
     * @return instance
     */
    fun createWidget(construct: WidgetConstruct): Widget {
        // Exhaustive over the sealed WidgetConstruct, so a new subclass needs a branch here.
        return when(construct) {
            is ConsultantWidgetConstruct ->
                findWidgetConfig<ConsultantWidgetConfig>()
                    .let { config -> getWidget<ConsultantWidget>(config, construct) }
        }
    }

    /**
     * The Koin definition for W must take its parameters in this order: config, then construct.
     */
    private inline fun <reified W : Widget> getWidget(config: WidgetConfig, construct: WidgetConstruct) =
        getKoin().get<W> { parametersOf(config, construct) }

    /**
     * Throws NoSuchElementException if no config of type T exists; if several exist, the first is
     * used.
     */
    private inline fun <reified T : WidgetConfig> findWidgetConfig() =
        widgetDataConfigs.filterIsInstance<T>().first()

    /**
     * Looks up the C config, then resolves W from Koin with it and the construct.
     */
    private inline fun <reified W : Widget, reified C : WidgetConfig, E: WidgetConstruct>
            getWidget(construct: E) = findWidgetConfig<C>()
        .let { getKoin().get<W> { parametersOf(it, construct) } }

    companion object {
        private const val CONFIG_NAME = "widgetsconfig.json"
    }

}
