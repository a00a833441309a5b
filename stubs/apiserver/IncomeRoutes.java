// Stands in for the app's HTTP API server: income, statements and withdrawals.
package apiserver;

import java.util.Map;

/** Routes of income, statements and withdrawals (issue 8). */
final class IncomeRoutes implements Routes {

    @Override
    public void register(Map<String, Route> table) {
    }
}
