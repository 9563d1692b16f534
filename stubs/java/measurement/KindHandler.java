package measurement;

/** Stand-in for the libraries' small handler whose behavior kind picks. */
public final class KindHandler {
    public final int kind;

    public KindHandler(int kind) {
        this.kind = kind;
    }
}
