package credentials;

/** Stand-in for Credential Manager, the type of CredentialManagerImpl. */
public interface CredentialManager {
}
