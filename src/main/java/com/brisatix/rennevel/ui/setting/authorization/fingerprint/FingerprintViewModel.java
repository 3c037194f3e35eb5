/*
 * Holds the Boolean LiveData that FingerprintFragment observes to set its switch. verifyCipher
 * runs a CipherVerifier on the given string and posts its verdict with postValue, so it may be
 * called from any thread.
 */
package com.brisatix.rennevel.ui.setting.authorization.fingerprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import iv.CipherVerifier;

public class FingerprintViewModel extends ViewModel {

    public MutableLiveData<Boolean> result = new MutableLiveData<>();

    public MutableLiveData<Boolean> getResult() {
        return result;
    }

    public final void verifyCipher(String cipher) {
        CipherVerifier verifier = new CipherVerifier(cipher);
        result.postValue(verifier.verify());
    }
}
