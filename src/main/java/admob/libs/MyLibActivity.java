/*
 * Activities extending this destroy the shared admob banner before their own teardown.
 */
package admob.libs;

import android.app.Activity;

public class MyLibActivity extends Activity {

    @Override
    protected void onDestroy() {
        MyLibUtil.getInstance().onDestroyAdmobBanner();
        super.onDestroy();
    }
}
