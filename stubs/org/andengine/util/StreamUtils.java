package org.andengine.util;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the engine's stream helper, which Maven Central does not serve.
 */
public class StreamUtils {

    /** Flushes and closes the stream; null is allowed, and errors are only logged. */
    public static void flushCloseStream(OutputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.flush();
        } catch (IOException e) {
            Log.e("StreamUtils", "flush: " + e);
        }
        try {
            stream.close();
        } catch (IOException e) {
            Log.e("StreamUtils", "close: " + e);
        }
    }
}
