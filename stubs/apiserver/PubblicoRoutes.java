// Stands in for the app's HTTP API server: the shared pubblico screens (favourites, red points, chat reports).
package apiserver;

import java.util.Map;

/** Routes of the shared pubblico screens (favourites, red points, chat reports) (issue 5). */
final class PubblicoRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
    }
}
