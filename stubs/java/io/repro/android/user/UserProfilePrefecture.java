package io.repro.android.user;

/** Stand-in for the Repro SDK's standard prefecture values, numbered 1 to 47 by JIS X 0401. */
public enum UserProfilePrefecture {
    HOKKAIDO, AOMORI, IWATE, MIYAGI, AKITA, YAMAGATA, FUKUSHIMA, IBARAKI, TOCHIGI, GUNMA,
    SAITAMA, CHIBA, TOKYO, KANAGAWA, NIIGATA, TOYAMA, ISHIKAWA, FUKUI, YAMANASHI, NAGANO,
    GIFU, SHIZUOKA, AICHI, MIE, SHIGA, KYOTO, OSAKA, HYOGO, NARA, WAKAYAMA,
    TOTTORI, SHIMANE, OKAYAMA, HIROSHIMA, YAMAGUCHI, TOKUSHIMA, KAGAWA, EHIME, KOCHI, FUKUOKA,
    SAGA, NAGASAKI, KUMAMOTO, OITA, MIYAZAKI, KAGOSHIMA, OKINAWA;

    /** The prefecture numbered {@code value}, or null when no prefecture has that number. */
    public static UserProfilePrefecture fromInt(int value) {
        return value >= 1 && value <= values().length ? values()[value - 1] : null;
    }
}
