package lazy;

/** Stand-in for the injection library's lazy provider of the package name. */
public final class NameProvider {
}
