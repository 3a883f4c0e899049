/*
 * Turns each post into a code-and-value pair on one serialized subject. register scans the
 * subscriber's class chain for annotated one-parameter methods and gives each its own filtered
 * subscription. unregister disposes all of them. The subscriptions map is guarded by synchronized,
 * while post may be called from any thread. Delivery uses BaseBus's main scheduler, or Android's
 * main thread when none was configured.
 */
package com.brarolia.dh.rxbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * Event bus: {@link #post(int, Object)} reaches every method of a registered object that is marked
 * {@link RxSubscribe} with the same code and whose parameter accepts the value.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /**
     * A PublishSubject keeps no past events, so a subscriber registered after a post never sees
     * that post. toSerialized lets several threads call onNext safely.
     */
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();
    /**
     * Maps each subscriber to its disposables, compared by equals. LinkedHashMap keeps
     * registration order.
     */
    private final Map<Object, List<Disposable>> subscriptions = new LinkedHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        // Registering the same object again is ignored, so its methods are never subscribed twice.
        if (subscriptions.containsKey(subscriber)) {
            return;
        }
        List<Disposable> disposables = new ArrayList<>();
        // Walks superclasses up to, but not including, Object, so annotated methods declared in a
        // parent class are found too.
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                RxSubscribe subscribe = method.getAnnotation(RxSubscribe.class);
                // Annotated methods with zero or several parameters are skipped silently.
                if (subscribe == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                method.setAccessible(true);
                // Boxing lets a primitive parameter match. For example, post(7, 5) autoboxes 5 to
                // Integer, which Integer.class.isInstance accepts, whereas int.class.isInstance is
                // always false.
                Class<?> parameter = boxed(method.getParameterTypes()[0]);
                // The code was autoboxed in post, so the cast unboxes it. For example, post(12,
                // "x") reaches a method annotated with code 12 that takes a String, but not one
                // that takes an Integer, and a null value reaches no method. If a method throws,
                // only its own stream ends after printStackTrace, and it gets no further events.
                disposables.add(bus.filter(event -> (int) event[0] == subscribe.code() && parameter.isInstance(event[1]))
                        .observeOn(scheduler())
                        .subscribe(event -> invoke(method, subscriber, event[1]), Throwable::printStackTrace));
            }
        }
        subscriptions.put(subscriber, disposables);
    }

    public synchronized void unregister(Object subscriber) {
        List<Disposable> disposables = subscriptions.remove(subscriber);
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
        }
    }

    /**
     * Packs the code and value together so one subject can carry every event.
     */
    public void post(int code, Object value) {
        bus.onNext(new Object[]{code, value});
    }

    private static void invoke(Method method, Object subscriber, Object value) throws Throwable {
        try {
            method.invoke(subscriber, value);
        } catch (InvocationTargetException e) {
            // Rethrows the subscriber's own exception instead of the reflective wrapper, so
            // printStackTrace shows the real error.
            throw e.getCause();
        }
    }

    /** The scheduler every {@link EventThread#MAIN} method is called on. */
    private static Scheduler scheduler() {
        // Read during each register, so BaseBus.config must run before registration to take
        // effect.
        return BaseBus.mainScheduler != null ? BaseBus.mainScheduler : AndroidSchedulers.mainThread();
    }

    /**
     * Any primitive not matched above is char, since void cannot be a parameter type.
     */
    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
