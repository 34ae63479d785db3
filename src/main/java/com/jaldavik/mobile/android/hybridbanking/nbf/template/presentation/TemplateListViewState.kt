/*
 * Holds the template list screen's state: the templates to show and whether loading is in
 * progress.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation

import com.jaldavik.mobile.android.mka.domain.model.templates.Template

data class TemplateListViewState(
    val templateList: List<Template> = emptyList(),
    val loadingState: Boolean = false
)
