// Stands in for the app's HTTP API server: register, passwords, account, settings and feedback.
package apiserver;

import java.util.Map;

/** Routes of register, passwords, account, settings and feedback (issue 7). */
final class AccountRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
    }
}
