package credentialerrors;

/** Stand-in for Credential Manager's error when no provider serves a sign-in. */
public class ProviderConfigurationException extends CredentialException {
    public ProviderConfigurationException(String message, int type) {
        super(message);
    }
}
