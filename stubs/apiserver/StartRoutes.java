// Stands in for the app's HTTP API server: login, status and heartbeat of the start path.
package apiserver;

import java.util.Map;

/** Routes of login, status and heartbeat of the start path (issue 6). */
final class StartRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
    }
}
