package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for Kotlin's collection helpers: toList copies. */
public final class CollectionsKt {
    public static <T> List<T> toList(Collection<T> items) {
        // This always makes a new ArrayList, whereas Kotlin's toList gives a shared empty list for
        // zero items and a singleton list for one.
        return new ArrayList<>(items);
    }
}
