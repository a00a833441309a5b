// Stands in for the app's HTTP API server: one area's index.php routes.
package apiserver;

import java.util.Map;

/**
 * One area's routes. Each area adds one class implementing this and lists it in
 * {@link ApiServer#AREAS}; {@link #register} puts each route string (the "r" parameter,
 * e.g. "user/userVersionUpdate") with its handler into the table.
 */
interface Routes {

    void register(Map<String, Route> table);

    /** Computes the answer to one request from the request and its Store. */
    interface Route {
        Reply answer(Request request);
    }
}
