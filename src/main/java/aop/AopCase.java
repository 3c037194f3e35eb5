package aop;

/**
 * Marks a small view helper (an animator, a click detector, a filter) that a page keeps beside its
 * views.
 */
public interface AopCase {
}
