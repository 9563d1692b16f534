/*
 * Wraps a TaskHost and a mode so that, when run executes, it calls one of two host methods chosen
 * by the mode.
 */
package app.task;

public final class DispatchingRunnable implements Runnable {
    /**
     * Fixed at construction; only zero versus nonzero matters to run, so mode 7 behaves like mode
     * 1.
     */
    public final int mode;
    public final TaskHost target;
    
    public DispatchingRunnable(final TaskHost source, final int mode) {
        this.mode = mode;
        this.target = source;
    }
    
    @Override
    public final void run() {
        
        // Mode 0 selects update(false); every other mode falls through to refresh().
        switch(mode) {
        
            case 0:
                            target.update(false);
                    return;
                
            default:
                            target.refresh();
                    return;
        
        }
    
    }
}
