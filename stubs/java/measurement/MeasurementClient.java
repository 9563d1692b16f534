package measurement;

/** Stand-in for Measurement's client that a kind 4 holder keeps. */
public final class MeasurementClient {
}
