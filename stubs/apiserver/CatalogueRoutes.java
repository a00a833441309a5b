// Stands in for the app's HTTP API server: drugs, encyclopedia and activities.
package apiserver;

import java.util.Map;

/** Routes of drugs, encyclopedia and activities (issue 12). */
final class CatalogueRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
    }
}
