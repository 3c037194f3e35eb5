/*
 * Exposes the biometric manager as a string list source: getItems returns its enabled types, and
 * reset clears its stored ciphers.
 */
package app.bridge2;

import app.biometric.BiometricManager;
import plugin.StringListSource;

import java.util.List;

public class AccountModule implements StringListSource {


    @Override
    public void reset() {
        BiometricManager.getInstance().clearCiphers();
    }

    @Override
    public List<String> getItems() {
        return BiometricManager.getInstance().getEnabledTypes();
    }
}
