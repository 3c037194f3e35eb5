/*
 * Callbacks for a connection passing through connecting, connected and disconnected states.
 */
package app.push;

public interface ConnectionStateListener {

    void onConnecting();

    void onSuccess();

    void onDisconnected();
}
