// Stands in for the app's HTTP API server: pharmacist sign-up, status and profile.
package apiserver;

import java.util.Map;

/** Routes of pharmacist sign-up, status and profile (issue 9). */
final class SignupRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
    }
}
