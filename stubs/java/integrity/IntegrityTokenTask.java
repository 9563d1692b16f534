package integrity;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Play Integrity's token request to Google's server, which is not here: it fails
 * with GOOGLE_SERVER_UNAVAILABLE (-12) unless a test's own call sets the token to answer with.
 */
public final class IntegrityTokenTask implements Runnable {
    /** The token Google's server would answer with; null: no server. */
    public static String token;

    private final TaskCompletionSource<Object> source;

    public IntegrityTokenTask(IntegrityClient client, TaskCompletionSource<Object> source, byte[] nonce,
            TaskCompletionSource<Object> tracked, IntegrityTokenRequest request) {
        this.source = source;
    }

    @Override
    public void run() {
        if (token == null) {
            source.trySetException(new IntegrityApiException(-12, null));
        } else {
            source.trySetResult(token);
        }
    }
}
