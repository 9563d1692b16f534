package configerrors;

/** Stand-in for Remote Config's checked error. */
public class ConfigException extends Exception {
    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
