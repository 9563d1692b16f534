package androidx.emoji2.text;

import android.text.Spannable;

/** Stand-in for emoji2's holder of the Spannable that emoji spans are set on. */
public final class UnprecomputeTextOnModificationSpannable {
    private final Spannable spannable;

    public UnprecomputeTextOnModificationSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    /**
     * Only setSpan is offered here, whereas emoji2's class implements all of Spannable.
     */
    public void setSpan(Object what, int start, int end, int flags) {
        spannable.setSpan(what, start, end, flags);
    }
}
