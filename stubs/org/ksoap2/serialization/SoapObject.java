// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// SoapObject is the outgoing request body: one method element holding named properties.
package org.ksoap2.serialization;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<Map.Entry<String, Object>> properties = new ArrayList<>();

    /** A request for methodName in the namespace. */
    public SoapObject(String namespace, String methodName) {
        this.namespace = namespace;
        this.name = methodName;
    }

    /** Adds a property; properties are written in insertion order. */
    public SoapObject addProperty(String name, Object value) {
        properties.add(new AbstractMap.SimpleEntry<>(name, value));
        return this;
    }

    String namespace() {
        return namespace;
    }

    String name() {
        return name;
    }

    List<Map.Entry<String, Object>> properties() {
        return properties;
    }
}
