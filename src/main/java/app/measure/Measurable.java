/*
 * Declares one method, length, whose int result implementers supply.
 */
package app.measure;

public interface Measurable {
    int length();
}
