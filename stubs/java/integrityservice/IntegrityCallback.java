package integrityservice;

/** Stand-in for the integrity service's callback that IntegrityVerifier holds. */
public interface IntegrityCallback {
}
