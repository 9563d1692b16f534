package credentials;

/** Stand-in for Credential Manager's sign-in response: the credential. */
public final class GetCredentialResponse {
    public final Credential credential;

    public GetCredentialResponse(Credential credential) {
        this.credential = credential;
    }
}
