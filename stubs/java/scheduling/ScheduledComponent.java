package scheduling;

import android.content.Context;

import components.RuntimeComponent;

import measurement.KindFactory;

/** Stand-in for the runtime's scheduled component: the context, the inner component and its factory. */
public final class ScheduledComponent {
    public final Context context;
    public final RuntimeComponent inner;
    public final KindFactory factory;

    public ScheduledComponent(Context context, RuntimeComponent inner, KindFactory factory) {
        this.context = context;
        this.inner = inner;
        this.factory = factory;
    }
}
