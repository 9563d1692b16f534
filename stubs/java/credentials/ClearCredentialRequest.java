package credentials;

/** Stand-in for Credential Manager's request to clear the credential state. */
public final class ClearCredentialRequest {
}
