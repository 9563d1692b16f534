package com.loopj.android.http;

import android.os.Message;

/**
 * Stand-in for the async HTTP library's response handler. The library's caller subclasses it and
 * handles the messages that CallbackHandler kind 1 hands on.
 */
public abstract class AsyncHttpResponseHandler {
    public abstract void handleMessage(Message message);
}
