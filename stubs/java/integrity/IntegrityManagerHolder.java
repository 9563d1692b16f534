package integrity;

/** Stand-in for Play Integrity's holder of the process's one manager factory. */
public final class IntegrityManagerHolder {
    public static IntegrityManagerFactory instance;
}
