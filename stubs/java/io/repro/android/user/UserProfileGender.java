package io.repro.android.user;

/** Stand-in for the Repro SDK's standard gender values, numbered as the WebView sends them. */
public enum UserProfileGender {
    OTHER, MALE, FEMALE;

    /** The gender numbered {@code value}, or null when no gender has that number. */
    public static UserProfileGender fromInt(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
