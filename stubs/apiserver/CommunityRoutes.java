// Stands in for the app's HTTP API server: community posts, comments, favourites, reports and blocking.
package apiserver;

import java.util.Map;

/** Routes of community posts, comments, favourites, reports and blocking (issue 10). */
final class CommunityRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
    }
}
