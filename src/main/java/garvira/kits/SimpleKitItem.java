/*
 * A KitItem built from a title alone, so route is null and enabled is false.
 */
package garvira.kits;

public class SimpleKitItem extends KitItem {
    public SimpleKitItem(String title) {
        super(title, null);
    }
}
