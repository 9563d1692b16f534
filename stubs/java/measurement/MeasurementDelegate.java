package measurement;

/** Stand-in for Measurement's delegate that a kind 2 holder keeps. */
public final class MeasurementDelegate {
}
