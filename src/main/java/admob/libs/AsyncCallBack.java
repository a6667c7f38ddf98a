package admob.libs;

/**
 * Work handed to AsyncTaskLoader. Every hook is empty here: callers override what they need.
 */
public class AsyncCallBack {

    public AsyncCallBack(Object tag) {
    }

    /** Runs on the background thread. */
    public void workToDo() {
    }

    /** Runs on the main thread after workToDo. */
    public void onComplete() {
    }

    public void onCancelled() {
    }

    public void onCancelled(boolean result) {
    }
}
