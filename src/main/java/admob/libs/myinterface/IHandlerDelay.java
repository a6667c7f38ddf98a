/*
 * Work that MyLibUtil.handlerDelay runs after a delay in milliseconds.
 */
package admob.libs.myinterface;

public interface IHandlerDelay {
    void doWork();
}
