package com.google.firebase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Firebase's default app: it hands out one instance of each component class. */
public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    public static FirebaseApp getInstance() {
        // Never throws here; Firebase throws IllegalStateException while the default app is
        // uninitialized.
        return DEFAULT;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.computeIfAbsent(type, k -> {
            try {
                return k.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
