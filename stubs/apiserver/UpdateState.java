// Stands in for the app's HTTP API server: the update area's state.
package apiserver;

/**
 * The app id whose versions the server holds ("19", the id UpdateManager sends); the update
 * route answers "1" (参数错误) for any other. The newest version itself is Store's.
 */
public final class UpdateState {
    private String appId = "19";

    /** Makes the server hold the versions of another app id. */
    public synchronized void serveApp(String appId) {
        this.appId = appId;
    }

    synchronized boolean serves(String appId) {
        return this.appId.equals(appId);
    }
}
