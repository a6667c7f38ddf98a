/*
 * Work that MyLibUtil.handlerDoWork runs on the main thread.
 */
package admob.libs.myinterface;

public interface IHandler {
    void doWork();
}
