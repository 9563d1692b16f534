package emoji;

import android.text.Editable;

/** Stand-in for emoji2's editable factory, one for all EditTexts; watcherClass is the layout's change watcher. */
public final class WatcherEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;
}
