// Stand-in for Monri's Android SDK: not the vendor's code.
package com.monri.android;

/** Receives the outcome of an SDK call: a result, or the failure. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(Throwable throwable);
}
