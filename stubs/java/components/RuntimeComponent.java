package components;

/** Stand-in for the component runtime's inner component that a scheduled component wraps. */
public final class RuntimeComponent {
}
