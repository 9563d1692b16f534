package androidx.emoji2.text;

/** Stand-in for emoji2's span that draws one emoji from its metadata. */
public final class s_2 {
    public final r_2 metadata;

    public s_2(r_2 metadata) {
        this.metadata = metadata;
    }
}
