package fonts;

/** Stand-in for the fonts library's result: status 0 with the typeface, or a failure status. */
public final class FontResult {
    public final Object value;
    public final int status;

    public FontResult(Object value, int status) {
        this.value = value;
        this.status = status;
    }
}
