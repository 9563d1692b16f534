package helpers;

/**
 * Stand-in for Play Billing's small option objects, picked by kind: 22 a billing flow's options,
 * 23 the client's pending-purchase options.
 */
public final class ClickListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }
}
