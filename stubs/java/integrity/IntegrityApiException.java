package integrity;

/** Stand-in for Play Integrity's IntegrityApiException: a failed request and its error code. */
public class IntegrityApiException extends Exception {
    private final int errorCode;

    public IntegrityApiException(int errorCode, Throwable cause) {
        super("Integrity API error (" + errorCode + ")", cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
