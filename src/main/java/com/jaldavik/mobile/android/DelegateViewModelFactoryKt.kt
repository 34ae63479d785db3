/*
 * Takes the factory's class from the reified T, so callers pass only a creator lambda.
 */
@file:JvmName("DelegateViewModelFactoryKt")

package com.jaldavik.mobile.android

inline fun <reified T : Any> viewModelFactory(noinline creator: () -> T): DelegateViewModelFactory<T> =
    DelegateViewModelFactory(T::class.java, creator)
