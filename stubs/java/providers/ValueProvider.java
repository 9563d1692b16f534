package providers;

/** Stand-in for the component runtime's provider of a value. */
public interface ValueProvider {
    Object get();
}
