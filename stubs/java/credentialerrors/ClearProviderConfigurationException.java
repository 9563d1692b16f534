package credentialerrors;

/** Stand-in for Credential Manager's error when no provider clears the credential state. */
public class ClearProviderConfigurationException extends CredentialException {
    public ClearProviderConfigurationException(String type, String message) {
        // type is dropped here; Credential Manager's exceptions keep it as their type.
        super(message);
    }
}
