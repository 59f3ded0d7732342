package com.selrofen.activation.callback;

import com.selrofen.activation.model.GlanceActivationData;

/**
 * Callback for activation
 */
public interface ActivationCallback {

    /**
     * Success callback for activation
     */
    void onActivated(GlanceActivationData glanceActivationData);

    /**
     * Error callback for activation
     *
     * @param statusCode Error status code
     */
    void onError(Integer statusCode, Throwable error);
}
