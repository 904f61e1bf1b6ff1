// A small stand-in SOAP 1.1 client written for this project (only what HttpRequester uses).
// n is the outgoing request body: one method element holding named properties.
package b.b.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.AbstractMap;

public class n {
    private final String namespace;
    private final String name;
    private final List<Map.Entry<String, Object>> properties = new ArrayList<>();

    /** @param namespace the method's namespace URI (may be null or empty: no namespace)
     *  @param methodName the local name of the method element */
    public n(String namespace, String methodName) {
        this.namespace = namespace;
        this.name = methodName;
    }

    /** Adds a property; properties are written in insertion order. Returns this. */
    public n b(String name, Object value) {
        if (name == null) {
            throw new IllegalArgumentException("property name is null");
        }
        properties.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
        return this;
    }

    String namespace() {
        return namespace;
    }

    String name() {
        return name;
    }

    List<Map.Entry<String, Object>> properties() {
        return Collections.unmodifiableList(properties);
    }
}
