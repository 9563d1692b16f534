package googleid;

/** Stand-in for Google ID's sign-in option, made from the server's client id and the nonce. */
public final class GoogleSignInOption {
    public GoogleSignInOption(String serverClientId, String nonce) {
    }
}
