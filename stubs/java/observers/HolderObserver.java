package observers;

import app.core.MultiCallbackHolder;

/** Stand-in for the lifecycle library's observer bound to a kind 13 holder. */
public final class HolderObserver {
    public final MultiCallbackHolder holder;

    public HolderObserver(MultiCallbackHolder holder) {
        this.holder = holder;
    }
}
