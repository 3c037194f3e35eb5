package au.com.ds.ef.err;

import au.com.ds.ef.StatefulContext;

import au.com.ds.ef.EventEnum;
import au.com.ds.ef.StateEnum;

public class ExecutionError extends Exception {

	private static final long serialVersionUID = 4362053831847081229L;

	private StateEnum state;
	private EventEnum event;
	private StatefulContext context;

	public ExecutionError(StateEnum state, EventEnum event, Exception cause, String message, StatefulContext context) {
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
	public EventEnum getEvent() {
		return event;
	}

	/**
	 * Returns the state passed to this error.
	 * @return the state passed to this error.
	 */
	public StateEnum getState() {
		return state;
	}
}
