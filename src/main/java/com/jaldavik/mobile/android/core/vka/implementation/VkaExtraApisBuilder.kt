/*
 * Produces a VkaExtraApis; its implementation supplies the provider and the timeout.
 */
package com.jaldavik.mobile.android.core.vka.implementation

interface VkaExtraApisBuilder {
    fun build(): VkaExtraApis
}
