/*
 * Immutable one-value box: the value is fixed at construction and exposed as a final field.
 */
package app.core;

/**
 * Holds one value handed in when a component is built, read back as value.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
