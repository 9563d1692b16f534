package injection;

/** Stand-in for the injection library's provider of an instance. */
public interface InstanceProvider {
    Object get();
}
