/*
 * Static helpers for activities: hide the title bar and go full screen, or start another activity
 * and optionally finish the current one.
 */
package admob.libs.util;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

public class UtilActivity {

    /** No title bar and full screen; call before setContentView. */
    public static void requestWindowFeature(Activity mActivity) {
        // Window features are fixed once content is added, so Android throws if this runs after
        // setContentView.
        mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void nextActivity(Activity mActivity, boolean isFinish, Class<?> mClass) {
        mActivity.startActivity(new Intent(mActivity, mClass));
        if (isFinish) {
            mActivity.finish();
        }
    }
}
