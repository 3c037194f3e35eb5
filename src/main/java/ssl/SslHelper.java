/*
 * Builds pairs of SSLSocketFactory and X509TrustManager for the app's HTTP clients, along with
 * hostname verifiers. pairFor does the building: it initializes a TrustManagerFactory from a key
 * store, where null means the platform's CA store, and wraps the first X509TrustManager in a TLS
 * SSLContext. getSslPair fills an in-memory key store from certificate files under assets and
 * falls back to getDefaultSslPair when none load or the store cannot be set up. Every verifier
 * comes from HttpsURLConnection's default.
 */
package ssl;

import android.content.Context;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for the app's clients: the system's trust, or trust pinned to certificates kept in the
 * assets (falling back to the system's when none of them can be read), and hostname checks.
 */
public class SslHelper {

    public static Pair<SSLSocketFactory, X509TrustManager> pairFor(KeyStore keyStore) throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        X509TrustManager trustManager = null;
        // The factory may return managers of other kinds; the first X509 one is used.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                trustManager = (X509TrustManager) manager;
                break;
            }
        }
        if (trustManager == null) {
            throw new GeneralSecurityException("no X509TrustManager");
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom leaves
        // the default in place.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        return new Pair<>(sslContext.getSocketFactory(), trustManager);
    }

    /** The system's trusted certificates. */
    public static Pair<SSLSocketFactory, X509TrustManager> getDefaultSslPair() {
        try {
            return pairFor(null);
        } catch (GeneralSecurityException e) {
            // If the system trust cannot be built there is nothing to fall back to, so the failure
            // becomes an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public static Pair<SSLSocketFactory, X509TrustManager> createDefaultSocketFactory() {
        return getDefaultSslPair();
    }

    /** Trust only the certificates at the given asset paths; the system's when none can be read. */
    public static Pair<SSLSocketFactory, X509TrustManager> getSslPair(Context context, List<String> certificateAssets) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) creates an empty store, and entries cannot be set before it has
            // been loaded.
            keyStore.load(null, null);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Counts the certificates stored and gives each one its alias, cert0, cert1 and so on.
            int loaded = 0;
            for (String asset : certificateAssets) {
                // Each asset is opened and closed in its own try, so one bad file does not stop
                // the others.
                try (InputStream in = context.getAssets().open(asset)) {
                    Certificate certificate = certificateFactory.generateCertificate(in);
                    // For assets a.cer, gone.cer and b.cer where only gone.cer fails, the entries
                    // are cert0 and cert1 and loaded ends at 2.
                    keyStore.setCertificateEntry("cert" + loaded++, certificate);
                } catch (IOException | GeneralSecurityException e) {
                    // A missing or unreadable certificate is skipped.
                }
            }
            // A key store with no entries would trust nothing, so the system trust is used
            // instead.
            return loaded == 0 ? getDefaultSslPair() : pairFor(keyStore);
        } catch (IOException | GeneralSecurityException e) {
            // A failure to create the key store or the X.509 factory also falls back to the system
            // trust.
            return getDefaultSslPair();
        }
    }

    public static Pair<SSLSocketFactory, X509TrustManager> getSslPair(Context context, String... certificateAssets) {
        return getSslPair(context, Arrays.asList(certificateAssets));
    }

    public static Pair<SSLSocketFactory, X509TrustManager> loadCertSocketFactory(Context context, String certificateAsset) {
        return getSslPair(context, certificateAsset);
    }

    public static HostnameVerifier getDefaultHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static HostnameVerifier createHostnameVerifier() {
        return getDefaultHostnameVerifier();
    }

    /** Asks the default verifier for every host, the pinned one included. */
    public static HostnameVerifier getHostnameVerifier(final String host) {
        // The default verifier is fetched once, when this verifier is built, and not on each
        // check.
        final HostnameVerifier fallback = getDefaultHostnameVerifier();
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return fallback.verify(hostname, session);
            }
        };
    }
}
