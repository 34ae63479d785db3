/*
 * Wraps Bundle, Intent and PackageManager lookups so callers need no API level checks. On Android
 * 13 (TIRAMISU) and later each helper calls the class-typed or flags-object overload. On older
 * releases it falls back to the deprecated overload. PackageInfo.versionCode switches at Android 9
 * (P) instead.
 */
package com.jaldavik.mobile.android.nbfutilities.extensions

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * On older releases a value of a different Parcelable type yields null through the safe cast
 * rather than a ClassCastException.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
        key,
        T::class.java
    ) else getParcelable<Parcelable>(key) as? T

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(
        key,
        T::class.java
    ) else getParcelableExtra<Parcelable>(key) as? T


/**
 * Before Android 13 the element type is not checked, so a list holding other Parcelable types can
 * come back typed as ArrayList<T>.
 */
inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableArrayList(
        key,
        T::class.java
    ) else getParcelableArrayList(key)

inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableArrayListExtra(
        key,
        T::class.java
    ) else getParcelableArrayListExtra(key)

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(
        key,
        T::class.java
    ) else getSerializable(key) as? T

inline fun <reified T : Serializable> Intent.serializable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra(
        key,
        T::class.java
    ) else getSerializableExtra(key) as? T

/**
 * Flags are widened to Long because the flags objects take a long. A missing package raises
 * PackageManager.NameNotFoundException on both paths.
 */
fun PackageManager.packageInfo(packageName: String, flag: Int): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getPackageInfo(
        packageName,
        PackageManager.PackageInfoFlags.of(flag.toLong())
    ) else getPackageInfo(packageName, flag)

fun PackageManager.applicationInfo(packageName: String, flag: Int): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getApplicationInfo(
        packageName,
        PackageManager.ApplicationInfoFlags.of(flag.toLong())
    ) else getApplicationInfo(packageName, flag)

/**
 * The long value also carries versionCodeMajor in its upper 32 bits, so it differs from the older
 * int when a major code is set.
 */
fun PackageInfo.versionCode(): Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    longVersionCode
} else {
    versionCode.toLong()
}

/**
 * An empty list means no activity matched the intent.
 */
fun PackageManager.intentActivities(intent: Intent, flag: Int): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) queryIntentActivities(
        intent,
        PackageManager.ResolveInfoFlags.of(flag.toLong()),
    ) else queryIntentActivities(intent, flag)
