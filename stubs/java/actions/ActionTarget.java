package actions;

import tasks.MessageTask;

/** Stand-in for a library's action target: what DispatchRunnable hands its message task to. */
public interface ActionTarget {
    void handle(MessageTask task);
}
