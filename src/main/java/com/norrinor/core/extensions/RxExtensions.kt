/*
 * Rx helpers that run Singles and Completables on the IO scheduler and deliver results on the
 * Android main thread, plus error hooks for network calls.
 */
package com.norrinor.core.extensions

import rx.Completable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

fun <T> Single<T>.applySingleSchedulers(): Single<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.catchNetworkError(): Single<T> {
    // The handler returns Single.error with the same throwable, so errors pass through unchanged
    // to the subscriber.
    return this.onErrorResumeNext(Func1<Throwable, Single<T>> { throwable ->
        Single.error(throwable)
    })
}

fun Completable.applyCompletableSchedulers(): Completable {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun Completable.catchNetworkError(): Completable {
    // Same pass-through as the Single version: the original throwable is re-emitted.
    return this.onErrorResumeNext(Func1<Throwable, Completable> { throwable ->
        Completable.error(throwable)
    })
}
