package com.facebook;

/** Stand-in for the Facebook SDK's access token; a login result carries it as EXTRA_TOKEN. */
public final class AccessToken {
    public static final String EXTRA_TOKEN = "com.facebook.access_token";

    private final String token;

    /**
     * This takes only the token string, whereas the SDK's token also needs an application id, a
     * user id, permissions and an expiry.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
