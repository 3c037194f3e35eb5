package app.feed;

/** A view attribute that follows the theme: its name (textColor, background, src) and resource. */
public class ResourceItem {
    public String attrName;
    public int resId;

    public ResourceItem() {
    }

    public ResourceItem(String attrName, int resId) {
        this.attrName = attrName;
        this.resId = resId;
    }
}
