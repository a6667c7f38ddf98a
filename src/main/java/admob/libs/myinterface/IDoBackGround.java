/*
 * Background-work hooks: the work off the main thread, then completion on it.
 */
package admob.libs.myinterface;

public interface IDoBackGround {
    void onDoBackGround(boolean isCancelled);

    void onCompleted();
}
