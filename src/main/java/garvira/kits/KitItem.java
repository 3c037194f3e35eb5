/*
 * Plain entry holding a title and a route. enabled stays false unless the three-argument
 * constructor sets it.
 */
package garvira.kits;

public class KitItem {
    public final String title;
    public final String route;
    public boolean enabled;

    public KitItem(String title, String route) {
        this.title = title;
        this.route = route;
    }

    public KitItem(String title, String route, boolean enabled) {
        this.title = title;
        this.route = route;
        this.enabled = enabled;
    }
}
