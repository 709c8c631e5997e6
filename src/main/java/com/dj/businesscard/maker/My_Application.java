/*
 * Empty Application subclass; it adds no behaviour to the platform default.
 */
package com.dj.businesscard.maker;

import android.app.Application;

public class My_Application extends Application {
}
