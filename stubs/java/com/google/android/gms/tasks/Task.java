package com.google.android.gms.tasks;

import android.app.Activity;

/** Stand-in for Play services' Task: a result that completes later. IntegrityTask implements it. */
public abstract class Task<T> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();

    public abstract Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener);

    public abstract Task<T> addOnFailureListener(Activity activity, OnFailureListener listener);

    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);
}
