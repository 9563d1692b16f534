package measurement;

/** Stand-in for the libraries' small factory whose behavior kind picks. */
public final class KindFactory {
    public final int kind;

    public KindFactory(int kind) {
        this.kind = kind;
    }
}
