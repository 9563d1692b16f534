package credentials;

import java.util.List;

/** Stand-in for Credential Manager's sign-in request, made from the credential options asked for. */
public final class GetCredentialRequest {
    /**
     * The options are dropped unchecked; Credential Manager's request throws
     * IllegalArgumentException on an empty list.
     */
    public GetCredentialRequest(List<?> credentialOptions) {
    }
}
