/*
 * Called when back is pressed on the loading dialog from showLoading.
 */
package admob.libs.myinterface;

public interface IOnBackLoading {
    void onBack();
}
