package params;

/** Stand-in for Play Billing's small params builders, picked by kind: 2 a consume, 3 a product. */
public final class ParamsBuilder {
    public final int kind;
    /** Kind 2: the purchase token; kind 3: the product id. */
    public String value;

    public ParamsBuilder(int kind) {
        this.kind = kind;
    }
}
