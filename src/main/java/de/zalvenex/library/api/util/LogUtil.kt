/*
 * Gives out SLF4J loggers. After injectLogger, every class shares the injected logger instead of
 * its own.
 */
package de.zalvenex.library.api.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object LogUtil {
    private var injectedLogger: Logger? = null

    fun injectLogger(logger: Logger) {
        injectedLogger = logger
    }

    fun getLogger(clazz: Class<*>): Logger {
        return injectedLogger ?: LoggerFactory.getLogger(clazz)
    }

}
