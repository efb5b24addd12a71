/*
 * Errors are printed instead of reaching RxJava's global handler, and they end that subscription;
 * disposing the returned Disposable stops delivery.
 */
package com.cytaria.courier;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Delivers the messages of a CourierProvider subject to a consumer. */
public class CourierBus {
    public static <T> Disposable subscribe(Observable<T> source, Consumer<T> consumer) {
        return source.subscribe(consumer, Throwable::printStackTrace);
    }
}
