package com.google.android.gms.tasks;

/** Stand-in for Play services' continuation that runs on a successful result. */
public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
