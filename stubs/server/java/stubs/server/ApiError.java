// Stand-in for the app's backend (the maker's server cannot be had): an error answer.
package stubs.server;

import com.google.gson.JsonObject;

/**
 * Thrown by a handler to answer with a non-200 HTTP status and a JSON body, e.g. 401 with
 * {"message": "Unauthenticated."} for a missing or bad token, which the app's ApiCallback turns
 * into its session dialog.
 */
final class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    final int httpStatus;
    final JsonObject body;

    ApiError(int httpStatus, String message) {
        super(message);
        this.httpStatus = httpStatus;
        this.body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("error_message", message);
    }
}
