package org.andengine.util;

import android.content.Context;

/**
 * Stand-in for the engine's file helper, which Maven Central does not serve.
 */
public class FileUtils {

    /** The app's own folder on external storage, then "/" and the name. */
    public static String getAbsolutePathOnExternalStorage(Context context, String name) {
        return context.getExternalFilesDir(null).getAbsolutePath() + "/" + name;
    }
}
