package backends;

import injection.InstanceProvider;

/** Stand-in for the injection library's provider of an instance that already exists. */
public final class InstanceSupplier implements InstanceProvider {
    private final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
