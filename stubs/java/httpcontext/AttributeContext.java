package httpcontext;

/** Stand-in for the HTTP client's context: named attributes of one request. */
public interface AttributeContext {
    Object lookup(String name);

    void store(Object value, String name);
}
