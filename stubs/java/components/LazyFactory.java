package components;

/** Stand-in for the component runtime's lazy factory: it makes its RuntimeComponent once, on first use. */
public final class LazyFactory implements Factory {
    private RuntimeComponent component;

    @Override
    public synchronized Object createStore() {
        if (component == null) {
            component = new RuntimeComponent();
        }
        return component;
    }
}
