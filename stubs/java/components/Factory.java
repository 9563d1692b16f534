package components;

/** Stand-in for the component runtime's factory of one component. */
public interface Factory {
    Object createStore();
}
