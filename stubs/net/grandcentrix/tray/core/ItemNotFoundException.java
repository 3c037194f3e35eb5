// Stand-in for Tray (not served by any registry): thrown when a key has no stored value.
package net.grandcentrix.tray.core;

public class ItemNotFoundException extends Exception {
    public ItemNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
