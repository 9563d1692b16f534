package androidx.emoji2.text;

/** Stand-in for emoji2's metadata of one emoji; c holds its flags. */
public final class r_2 {
    public final int c;

    public r_2(int c) {
        this.c = c;
    }
}
