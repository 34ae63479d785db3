/*
 * Puts each Observable, Single or Completable on the IO scheduler for its work and on the Android
 * main thread for what it emits.
 */
package com.jaldavik.mobile.android.base.rx;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The work on the IO pool, the results on the main thread.
 */
public class RxThreadDefaultStrategy implements RxThreadStrategy {

    @Override
    public <T> Observable<T> applyThreads(Observable<T> observable) {
        // subscribeOn moves subscription and upstream work; observeOn moves only the emissions
        // after it, so whatever the caller chains on later runs on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public <T> Single<T> applyThreads(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable applyThreads(Completable completable) {
        return completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
