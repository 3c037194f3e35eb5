package items;

/**
 * The title row of a group of grid entries on the home page: its title and the image (png or svg)
 * of the tag shown beside it.
 */
public class GridGroupTitleBean {

    private String title;
    private String tagUrl;

    public GridGroupTitleBean(String title, String tagUrl) {
        this.title = title;
        this.tagUrl = tagUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTagUrl() {
        return tagUrl;
    }
}
