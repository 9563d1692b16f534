package credentials;

/** Stand-in for Credential Manager's credential. */
public abstract class Credential {
}
