package perf;

/** Stand-in for the FirebasePerformance component, which FirebaseApp hands out. */
public final class FirebasePerformance {
}
