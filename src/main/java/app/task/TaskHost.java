/*
 * Callee side of DispatchingRunnable; an implementer supplies both actions.
 */
package app.task;

/**
 * What DispatchingRunnable runs: update(false) for mode 0, refresh() for every other mode.
 */
public interface TaskHost {
    void update(boolean force);

    void refresh();
}
