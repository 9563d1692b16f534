package perfstate;

/** Stand-in for Firebase Performance's app state monitor (foreground and background; none here). */
public final class ExecutorProvider {
    private static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public static ExecutorProvider getInstance() {
        return INSTANCE;
    }
}
