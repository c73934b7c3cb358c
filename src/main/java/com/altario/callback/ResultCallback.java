package com.altario.callback;

/** 与 com.altario.api.ResultCallback 是同一个回调 */
public interface ResultCallback<T> extends com.altario.api.ResultCallback<T> {
}
