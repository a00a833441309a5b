// Stands in for the app's HTTP API server: pharmacists, comments, questions and fans.
package apiserver;

import java.util.Map;

/** Routes of pharmacists, comments, questions and fans (issue 13). */
final class PharmacistRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
    }
}
