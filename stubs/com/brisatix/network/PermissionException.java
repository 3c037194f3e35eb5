// Stand-in for the network diagnostics library com.brisatix.network (not served by any registry): a permission
// that the network check needs is missing.
package com.brisatix.network;

public class PermissionException extends RuntimeException {
    public PermissionException(String message) {
        super(message);
    }
}
