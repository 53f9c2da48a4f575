package standin;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend: one json.jhtml method. Gets the request's JSON (the LMRequest
 * the app sent) and returns the payload fields of the answer; resultCode/errorMessage are added by
 * the server ("100" unless the handler throws an {@link ApiError} or sets resultCode itself).
 */
public interface Handler {

    JsonObject handle(JsonObject req, Call call) throws ApiError;

    /** What a handler knows about the call besides the request: the store and the session. */
    final class Call {
        public final Store store;
        /** user id of the session cookie, or "" */
        public final String sessionUserId;
        /** set by a handler to bind the session to a user ("" ends it) */
        public String newSessionUserId;

        public Call(Store store, String sessionUserId) {
            this.store = store;
            this.sessionUserId = sessionUserId == null ? "" : sessionUserId;
        }

        /** The caller's user id: the request's userId field, else the session's. */
        public String userId(JsonObject req) {
            String id = Json.str(req, "userId");
            return id.isEmpty() ? sessionUserId : id;
        }
    }

    /** An answer with a resultCode other than "100". */
    class ApiError extends Exception {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
