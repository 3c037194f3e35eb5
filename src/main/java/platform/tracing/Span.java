package platform.tracing;

/** A traced span of work; it records the id of the thread that it ran on, null when unknown. */
public interface Span {
    Long getThreadId();
}
