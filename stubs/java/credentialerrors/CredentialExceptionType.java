package credentialerrors;

/** Stand-in for Credential Manager's exception of a provider-defined type. */
public class CredentialExceptionType extends CredentialException {
    public CredentialExceptionType(String message) {
        super(message);
    }
}
