package integrity;

/** Stand-in for Play Integrity's token request: the nonce. */
public final class IntegrityTokenRequest {
    public final String nonce;

    public IntegrityTokenRequest(String nonce) {
        this.nonce = nonce;
    }
}
