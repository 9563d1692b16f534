package credentialerrors;

/** Stand-in for Credential Manager's NoCredentialException: no credential to sign in with. */
public class NoCredentialException extends CredentialException {
    public NoCredentialException(String message) {
        super(message);
    }
}
