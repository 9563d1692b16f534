package com.google.android.gms.tasks;

/** Stand-in for Play services' failure listener. */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
