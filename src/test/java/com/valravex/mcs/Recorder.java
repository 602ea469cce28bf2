/*
 * Builds a dynamic proxy for any View interface, and the proxy appends each call's method name and
 * argument array to two parallel lists that got and last query. Calls may arrive from other
 * threads, so writes and reads all synchronize on the Recorder.
 */
package com.valravex.mcs;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A contract View that records each callback it gets, for driving presenters without a screen.
 */
public final class Recorder {

    public final List<String> names = new ArrayList<>();
    /**
     * Shares its index with names. An entry is null for a call with no arguments, because the
     * proxy handler receives null then.
     */
    public final List<Object[]> args = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            // Object methods are answered locally and are not recorded, so the proxy can be
            // compared, hashed and printed.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == a[0] : method.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : "Recorder";
            }
            synchronized (this) {
                names.add(method.getName());
                args.add(a);
            }
            return null;
        });
    }

    public synchronized boolean got(String name) {
        return names.contains(name);
    }

    /** The first argument of the last call of that name. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T last(String name) {
        // Scans from the end so the newest call wins. The named method must take at least one
        // argument, since the null argument array of a no-argument call cannot be indexed.
        for (int i = names.size() - 1; i >= 0; i--) {
            if (names.get(i).equals(name)) {
                return (T) args.get(i)[0];
            }
        }
        return null;
    }
}
