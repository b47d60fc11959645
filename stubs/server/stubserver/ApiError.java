package stubserver;

/**
 * Server stand-in: thrown by a handler to answer {"code": code, "message": message}.
 */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
