/*
 * Receives the typed result of one biometric authentication attempt.
 */
package app.biometric;

import com.brisatix.biometric.model.AuthenticationResult;

public interface AuthenticationCallback<T> {

    void onResult(AuthenticationResult<T> result);
}
