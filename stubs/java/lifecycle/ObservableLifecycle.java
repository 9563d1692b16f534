package lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the lifecycle library's lifecycle: it keeps the observers added to it. */
public final class ObservableLifecycle {
    public final List<Object> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Object observer) {
        observers.add(observer);
    }
}
