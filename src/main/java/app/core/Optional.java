/*
 * Abstract serializable optional value whose subclasses report presence and supply it.
 */
package app.core;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    public abstract Object getValue();

    public abstract boolean isPresent();
}
