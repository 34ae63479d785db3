/*
 * A CompatWidget holding a single KClass; data-class equality compares only that class.
 */
package com.jaldavik.mobile.android.widgets

import kotlin.reflect.KClass

data class FragmentWidget(val fragmentType: KClass<*>) : CompatWidget
