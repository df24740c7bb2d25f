/* Stand-in for AndroidEventBus's EventBus (org.simple:androideventbus), not served by any registry here: only the members this module calls. */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tag-based event bus. register subscribes an object's @Subscriber methods; post delivers an event
 * to every registered method whose tag equals the post's tag and whose single parameter accepts
 * the event (an int parameter accepts an Integer, and so on). ThreadMode.MAIN methods run at once
 * when posted from the main thread, otherwise they are posted to the main looper and skipped if
 * their object was unregistered in the meantime.
 */
public final class EventBus {

    /** Tag of a @Subscriber that names none. */
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(double.class, Double.class);
    }

    private final List<Subscription> subscriptions = new ArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Subscribes the object's @Subscriber methods (its own and inherited ones); a second register of
     * the same object changes nothing.
     */
    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return;
            }
        }
        List<String> seen = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                Class<?> type = method.getParameterTypes()[0];
                String key = method.getName() + "(" + type.getName() + ")";
                if (seen.contains(key)) {
                    continue; // overridden further down the hierarchy
                }
                seen.add(key);
                method.setAccessible(true);
                Class<?> boxed = BOXES.get(type);
                subscriptions.add(new Subscription(subscriber, method, annotation.tag(),
                        boxed != null ? boxed : type));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    /**
     * Delivers the event to the methods subscribed under the tag that accept it.
     */
    public void post(Object event, String tag) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.eventType.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : targets) {
            if (onMain) {
                s.invoke(event);
            } else {
                final Object e = event;
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isRegistered(s)) {
                            s.invoke(e);
                        }
                    }
                });
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private synchronized boolean isRegistered(Subscription s) {
        return subscriptions.contains(s);
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;
        final Class<?> eventType;

        Subscription(Object subscriber, Method method, String tag, Class<?> eventType) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.eventType = eventType;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Subscriber " + method + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
