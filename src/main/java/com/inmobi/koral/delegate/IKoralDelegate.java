package com.inmobi.koral.delegate;

/**
 * Koral Delegate to handle Success and Failure API responses
 */
public interface IKoralDelegate<T> {
    void onSuccess(T response);

    /**
     * Failure carries no error detail; callers only learn that the call failed.
     */
    void onFailure();
}
