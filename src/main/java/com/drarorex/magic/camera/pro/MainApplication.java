/*
 * Application subclass with no members, so it keeps the default Application behavior.
 */
package com.drarorex.magic.camera.pro;

import android.app.Application;

public class MainApplication extends Application {
}
