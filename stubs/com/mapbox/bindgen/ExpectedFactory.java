// Stand-in for com.mapbox.bindgen.ExpectedFactory (Mapbox bindgen runtime, not served).
package com.mapbox.bindgen;

public final class ExpectedFactory {
    private ExpectedFactory() {
    }

    public static <E, V> Expected<E, V> createValue(V value) {
        if (value == null) throw new NullPointerException("value");
        return new Expected<>(null, value);
    }

    public static <E, V> Expected<E, V> createError(E error) {
        if (error == null) throw new NullPointerException("error");
        return new Expected<>(error, null);
    }
}
