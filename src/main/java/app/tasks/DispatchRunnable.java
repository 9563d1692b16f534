/*
 * Runs target.handle on the stored MessageTask; both switch branches make the same call, so kind
 * does not change the result.
 */
package app.tasks;

import tasks.MessageTask;

import actions.ActionTarget;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final ActionTarget target;
    public final MessageTask argument;

    public DispatchRunnable(ActionTarget actionTarget, MessageTask messageTask, int kind) {
        this.kind = kind;
        this.target = actionTarget;
        this.argument = messageTask;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.handle(this.argument);
                return;
            default:
                this.target.handle(this.argument);
                return;
        }
    }
}
