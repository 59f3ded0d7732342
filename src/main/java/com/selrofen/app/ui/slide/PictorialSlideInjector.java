/*
 * Implemented by the generated component; PictorialSlideContextListener calls inject once per
 * activity.
 */
package com.selrofen.app.ui.slide;

public interface PictorialSlideInjector {

    void inject();
}
