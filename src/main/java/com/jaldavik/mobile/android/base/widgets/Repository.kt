/*
 * Stores widget data and pushes each assignment into a BehaviorSubject that replays the latest
 * value; subclasses implement init and refresh.
 */
package com.jaldavik.mobile.android.base.widgets

import io.reactivex.subjects.BehaviorSubject

abstract class Repository<T : WidgetData> {

  var data: T? = null
    set(data) {
      field = data
      // Assigning null errors the subject, which ends its stream.
      data?.let {
        subject.onNext(it)
      } ?: subject.onError(Throwable("${javaClass.simpleName}: data was null"))
    }

  val subject = BehaviorSubject.create<T>()

  abstract fun init()

  abstract fun refresh()

  //  override with 'false' to manually init the repository
  open fun autoInit(): Boolean = true
}
