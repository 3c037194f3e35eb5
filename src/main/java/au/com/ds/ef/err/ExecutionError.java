package au.com.ds.ef.err;

import au.com.ds.ef.StatefulContext;

import e.b_2;
import e.d_2;

public class ExecutionError extends Exception {

	private static final long serialVersionUID = 4362053831847081229L;

	private d_2 state;
	private b_2 event;
	private StatefulContext context;

	public ExecutionError(d_2 state, b_2 event, Exception cause, String message, StatefulContext context) {
		super(message, cause);
		this.state = state;
		this.event = event;
		this.context = context;
	}

	/**
	 * The cast is unchecked: C is inferred by the caller, so requesting the wrong context type
	 * fails with ClassCastException at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	public <C extends StatefulContext> C getContext() {
		return (C) context;
	}

	/**
	 * Returns the event whose execution failed.
	 * @return the event passed to this error.
	 */
	public b_2 getEvent() {
		return event;
	}

	/**
	 * Returns the state passed to this error.
	 * @return the state passed to this error.
	 */
	public d_2 getState() {
		return state;
	}
}
