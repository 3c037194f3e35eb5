package app.result;

import java.io.Serializable;

/**
 * A page state saved for later: the status (1 content, 2 data, 3 empty, 4 error), the committed
 * checkpoint and the data or error shown.
 */
public class StateResult implements Serializable {

    public int status;
    public int checkpoint;
    public Object data;
}
