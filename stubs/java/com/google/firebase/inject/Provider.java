package com.google.firebase.inject;

/** Stand-in for Firebase's provider of an instance, handed in by the library's caller. */
public interface Provider<T> {
    T get();
}
