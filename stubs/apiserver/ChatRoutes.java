// Stands in for the app's HTTP API server: the message tab and chat.
package apiserver;

import java.util.Map;

/** Routes of the message tab and chat (issue 11). */
final class ChatRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
    }
}
