/*
 * Process-wide registry of named objects kept in a static concurrent map. The one-argument
 * getInstance only looks up a name and returns null when it is absent. The two-argument form
 * returns the stored object, or creates one and stores it. Its unchecked casts mean a wrong type
 * fails where the caller uses the result.
 */
package com.dradato.core.appcontext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppContext {

    protected static Map<String, Object> contextMap = new ConcurrentHashMap<String, Object>();

    public static <T> T getInstance(String name) {
        if (contextMap.containsKey(name)) {
            return (T) contextMap.get(name);
        }
        return null;
    }

    public static <T> T getInstance(String name, Class<T> classToMake) {
        T obj = null;
        if (hasKey(name)) {
            obj = (T) contextMap.get(name);
        } else {
            try {
                // Needs an accessible no-argument constructor. If creation fails, null is returned
                // and nothing is stored, so the next call tries again.
                obj = classToMake.newInstance();
                put(name, obj);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return obj;
    }

    public static boolean hasKey(String name) {
        return contextMap.containsKey(name);
    }

    public static void put(String name, Object object) {
        contextMap.put(name, object);
    }

}
