/*
 * Runs an AsyncCallBack's workToDo on a background thread, then its onComplete on the main thread,
 * and passes cancellation to its cancel hooks only once a callback has been stored.
 */
package admob.libs;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Void, Boolean> {
    private AsyncCallBack mAsyncCallBack;

    @Override
    protected Boolean doInBackground(AsyncCallBack... params) {
        // Only the first callback passed to execute is used.
        mAsyncCallBack = params[0];
        mAsyncCallBack.workToDo();
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        mAsyncCallBack.onComplete();
    }

    @Override
    protected void onCancelled() {
        if (mAsyncCallBack != null) {
            mAsyncCallBack.onCancelled();
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        // super calls onCancelled()
        super.onCancelled(result);
        if (mAsyncCallBack != null && result != null) {
            mAsyncCallBack.onCancelled(result);
        }
    }
}
