package androidx.emoji2.text;

/** Stand-in for emoji2's span that draws one emoji from its metadata. */
public final class TypefaceEmojiSpan {
    public final TypefaceEmojiRasterizer metadata;

    /**
     * This span draws nothing and extends no span type, whereas emoji2's span extends
     * ReplacementSpan through EmojiSpan.
     */
    public TypefaceEmojiSpan(TypefaceEmojiRasterizer metadata) {
        this.metadata = metadata;
    }
}
