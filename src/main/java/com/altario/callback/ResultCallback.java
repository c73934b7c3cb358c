package com.altario.callback;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onError(int code, String message);
}
