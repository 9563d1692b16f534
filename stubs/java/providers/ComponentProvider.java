package providers;

/** Stand-in for the component runtime's provider of a component that already exists. */
public final class ComponentProvider implements ValueProvider {
    private final Object component;

    public ComponentProvider(Object component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component;
    }
}
