package shared;

/**
 * The project's small listeners, picked by kind.
 */
public final class ClickListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }
}
