/*
 * Binds the injected application context to the activation check for Hilt injection.
 */
package com.selrofen.activation

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ActivationImpl @Inject constructor(@ApplicationContext context: Context) :
    ActivationManagerImpl(context), Activation
