package com.jaldavik.mobile.android.base.rx;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Where a view model's streams run: where their work is done and where their results arrive.
 */
public interface RxThreadStrategy {

    <T> Observable<T> applyThreads(Observable<T> observable);

    <T> Single<T> applyThreads(Single<T> single);

    Completable applyThreads(Completable completable);
}
