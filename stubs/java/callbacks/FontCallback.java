package callbacks;

/** Stand-in for the fonts library's request callback: it keeps the typeface or the failure status. */
public class FontCallback {
    public Object typeface;
    public int failureStatus;

    public void onTypefaceRetrieved(Object typeface) {
        this.typeface = typeface;
    }

    public void onTypefaceRequestFailed(int status) {
        failureStatus = status;
    }
}
