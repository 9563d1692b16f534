/*
 * Checks two dispatchers: DispatchingRunnable, whose mode chooses between the host's update and
 * refresh callbacks, and DispatchRunnable, which hands its task to an ActionTarget. Both tests
 * record into the shared calls list and then compare what it holds, in order.
 */
package app.task;

import actions.ActionTarget;

import app.tasks.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tasks.MessageTask;

import static org.junit.Assert.assertEquals;

public class DispatchTest {
    /**
     * JUnit builds a new test instance for each method, so every test starts with an empty list.
     */
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void modeZeroUpdatesAndOtherModesRefresh() {
        TaskHost host = new TaskHost() {
            @Override
            public void update(boolean force) {
                calls.add("update(" + force + ")");
            }

            @Override
            public void refresh() {
                calls.add("refresh()");
            }
        };
        new DispatchingRunnable(host, 0).run();
        new DispatchingRunnable(host, 3).run();
        // Mode 0 must call update(false), and mode 3 must call refresh(), in that order and with
        // nothing else.
        assertEquals("[update(false), refresh()]", calls.toString());
    }

    @Test
    public void dispatchRunnableHandsItsArgumentToTheTarget() {
        MessageTask task = new MessageTask() { };
        ActionTarget target = calls::add;
        new DispatchRunnable(target, task, 1).run();
        assertEquals(List.of(task), calls);
    }
}
