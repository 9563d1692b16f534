package androidx.emoji2.text;

/** Stand-in for emoji2's callback that the processor calls for each emoji it matches. */
public interface EmojiProcessCallback {
    boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer emojiMetadata);

    /**
     * The result is a plain Object here, whereas emoji2's callback is generic in its result type.
     */
    Object getResult();
}
