// Stand-in for com.mapbox.bindgen.Value (Mapbox bindgen runtime, not served): a wrapped JSON-like value.
package com.mapbox.bindgen;

public final class Value {
    private final Object contents;

    public Value(Object contents) {
        this.contents = contents;
    }

    public Object getContents() {
        return contents;
    }
}
