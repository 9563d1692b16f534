package credentialerrors;

/** Stand-in for Credential Manager's exceptions' base. */
public class CredentialException extends Exception {
    public CredentialException(String message) {
        super(message);
    }
}
