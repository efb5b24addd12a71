/*
 * Hands out one shared subject per message class, created on first request, so every sender and
 * subscriber of a type use the same stream.
 */
package com.cytaria.courier;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import java.util.concurrent.ConcurrentHashMap;

/** One subject per message type; senders call onNext on it, CourierBus subscribes to it. */
public class CourierProvider {
    private static final CourierProvider instance = new CourierProvider();
    private final ConcurrentHashMap<Class<?>, Subject<?>> subjects = new ConcurrentHashMap<>();

    public static CourierProvider getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> Subject<T> get(Class<T> type) {
        // computeIfAbsent creates the subject only once per class, even under races. toSerialized
        // lets several threads call onNext safely.
        return (Subject<T>) subjects.computeIfAbsent(type, t -> PublishSubject.<T>create().toSerialized());
    }
}
