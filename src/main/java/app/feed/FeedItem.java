package app.feed;

/** A view attribute that follows the theme: its name (textColor, background, src) and resource. */
public class FeedItem {
    public String attrName;
    public int resId;

    public FeedItem() {
    }

    public FeedItem(String attrName, int resId) {
        this.attrName = attrName;
        this.resId = resId;
    }
}
