package androidx.emoji2.text;

/** Stand-in for emoji2's callback that the processor calls for each emoji it matches. */
public interface k_2 {
    boolean b(CharSequence charSequence, int start, int end, r_2 emojiMetadata);

    Object getResult();
}
