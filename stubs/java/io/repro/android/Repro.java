package io.repro.android;

import io.repro.android.user.UserProfileGender;
import io.repro.android.user.UserProfilePrefecture;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Repro SDK's entry point, user profile part: the standard and custom values are
 * kept here for sending (no Repro server here). An increment starts from 0 when the key holds no
 * value of its type.
 */
public final class Repro {
    private static final Map<String, Object> CUSTOM = new LinkedHashMap<>();
    private static final Map<String, Object> STANDARD = new LinkedHashMap<>();

    private Repro() {
    }

    /** The custom user profile kept for sending, by key. */
    public static Map<String, Object> getCustomUserProfile() {
        return CUSTOM;
    }

    /** The standard user profile kept for sending: Prefecture, Gender, DateOfBirth, EmailAddress, Age. */
    public static Map<String, Object> getStandardUserProfile() {
        return STANDARD;
    }

    public static void setIntUserProfile(String key, int value) {
        CUSTOM.put(key, value);
    }

    public static void setDoubleUserProfile(String key, double value) {
        CUSTOM.put(key, value);
    }

    public static void setDateUserProfile(String key, Date value) {
        CUSTOM.put(key, value);
    }

    public static void setStringUserProfile(String key, String value) {
        CUSTOM.put(key, value);
    }

    public static void onlySetIfAbsentIntUserProfile(String key, int value) {
        CUSTOM.putIfAbsent(key, value);
    }

    public static void onlySetIfAbsentDoubleUserProfile(String key, double value) {
        CUSTOM.putIfAbsent(key, value);
    }

    public static void onlySetIfAbsentDateUserProfile(String key, Date value) {
        CUSTOM.putIfAbsent(key, value);
    }

    public static void onlySetIfAbsentStringUserProfile(String key, String value) {
        CUSTOM.putIfAbsent(key, value);
    }

    public static void incrementIntUserProfileBy(String key, int amount) {
        addInt(CUSTOM, key, amount);
    }

    public static void decrementIntUserProfileBy(String key, int amount) {
        addInt(CUSTOM, key, -amount);
    }

    public static void incrementDoubleUserProfileBy(String key, double amount) {
        Object old = CUSTOM.get(key);
        CUSTOM.put(key, (old instanceof Double ? (Double) old : 0) + amount);
    }

    public static void decrementDoubleUserProfileBy(String key, double amount) {
        incrementDoubleUserProfileBy(key, -amount);
    }

    public static void deleteUserProfile(String key) {
        CUSTOM.remove(key);
    }

    public static void setUserResidencePrefecture(UserProfilePrefecture prefecture) {
        STANDARD.put("Prefecture", prefecture);
    }

    public static void setUserGender(UserProfileGender gender) {
        STANDARD.put("Gender", gender);
    }

    public static void setUserDateOfBirth(Date date) {
        STANDARD.put("DateOfBirth", date);
    }

    public static void setUserEmailAddress(String emailAddress) {
        STANDARD.put("EmailAddress", emailAddress);
    }

    public static void setUserAge(int age) {
        STANDARD.put("Age", age);
    }

    public static void onlySetIfAbsentUserResidencePrefecture(UserProfilePrefecture prefecture) {
        STANDARD.putIfAbsent("Prefecture", prefecture);
    }

    public static void onlySetIfAbsentUserGender(UserProfileGender gender) {
        STANDARD.putIfAbsent("Gender", gender);
    }

    public static void onlySetIfAbsentUserDateOfBirth(Date date) {
        STANDARD.putIfAbsent("DateOfBirth", date);
    }

    public static void onlySetIfAbsentUserEmailAddress(String emailAddress) {
        STANDARD.putIfAbsent("EmailAddress", emailAddress);
    }

    public static void onlySetIfAbsentUserAge(int age) {
        STANDARD.putIfAbsent("Age", age);
    }

    public static void incrementUserAgeBy(int amount) {
        addInt(STANDARD, "Age", amount);
    }

    public static void decrementUserAgeBy(int amount) {
        addInt(STANDARD, "Age", -amount);
    }

    public static void deleteUserResidencePrefecture() {
        STANDARD.remove("Prefecture");
    }

    public static void deleteUserGender() {
        STANDARD.remove("Gender");
    }

    public static void deleteUserDateOfBirth() {
        STANDARD.remove("DateOfBirth");
    }

    public static void deleteUserEmailAddress() {
        STANDARD.remove("EmailAddress");
    }

    public static void deleteUserAge() {
        STANDARD.remove("Age");
    }

    private static void addInt(Map<String, Object> profile, String key, int amount) {
        Object old = profile.get(key);
        profile.put(key, (old instanceof Integer ? (Integer) old : 0) + amount);
    }
}
