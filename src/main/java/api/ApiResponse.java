package api;

import java.io.Serializable;

/**
 * Base of the data that an API call answers with (the payload inside the server's envelope);
 * endpoints that answer with no payload are typed with it directly.
 */
public class ApiResponse implements Serializable {
}
