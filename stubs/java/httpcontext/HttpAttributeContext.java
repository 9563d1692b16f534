package httpcontext;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the HTTP client's basic context: its attributes in a map of its own. */
public final class HttpAttributeContext implements AttributeContext {
    private final Map<String, Object> attributes = new HashMap<>();

    @Override
    public synchronized Object lookup(String name) {
        return attributes.get(name);
    }

    @Override
    public synchronized void store(Object value, String name) {
        attributes.put(name, value);
    }
}
