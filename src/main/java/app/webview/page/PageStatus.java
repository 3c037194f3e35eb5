package app.webview.page;

/**
 * The load state of a web page container, as its page control reports it.
 */
public interface PageStatus {
}
