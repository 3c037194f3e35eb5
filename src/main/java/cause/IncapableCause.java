package cause;

/**
 * Why a media item of the album cannot be selected, as a message for the user.
 */
public class IncapableCause {

    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
