package credentialerrors;

/** Stand-in for Credential Manager's GetCredentialCustomException: a sign-in error of a provider-defined type. */
public class GetCredentialCustomException extends CredentialException {
    public GetCredentialCustomException(String message) {
        super(message);
    }
}
