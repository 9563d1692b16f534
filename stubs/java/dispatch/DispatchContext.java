package dispatch;

/** Stand-in for the coroutine context that Firebase sessions' store runs on. */
public final class DispatchContext {
}
