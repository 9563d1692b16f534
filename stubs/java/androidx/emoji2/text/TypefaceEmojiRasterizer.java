package androidx.emoji2.text;

/** Stand-in for emoji2's metadata of one emoji, with its flags. */
public final class TypefaceEmojiRasterizer {
    public final int flags;

    public TypefaceEmojiRasterizer(int flags) {
        this.flags = flags;
    }
}
