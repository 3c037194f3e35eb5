package form;

/**
 * Marks a widget that stands as one row of a form.
 */
public interface FormItemView {
}
