/*
 * Process-wide static slot for the logged-in user's name; it holds null until something assigns
 * it.
 */
package jp.jalrito.ishinclient;

/**
 * What the game keeps of the Facebook login: the user name read from the Graph reply.
 */
public final class FacebookSDK {
    public static String mUserName;
}
