package app.link;

/** A link that a web page puts on the title bar's right button: its text and the url it opens. */
public class LinkItem {
    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
