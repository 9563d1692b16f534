package tasks;

/** Stand-in for a library's message task, the argument DispatchRunnable hands on. */
public interface MessageTask {
}
