package com.alvaria.next.classiclauncher.utils;

import android.app.Application;

/**
 * The launcher's Application (named in the manifest). AppSettings builds the AppConfig from it.
 */
public class MyApplication extends Application {
}
