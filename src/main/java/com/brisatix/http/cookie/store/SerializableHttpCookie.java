/*
 * Wraps an OkHttp Cookie so that it can go through Java serialization by writing its fields by
 * hand. Both cookie fields are transient, so default serialization skips them, and writeObject
 * writes name, value, expiry, domain, path and four flags in a fixed order. readObject reads them
 * back in the same order, rebuilds a Cookie with Cookie.Builder and stores it in
 * deserializedCookie. getCookie returns the rebuilt cookie when there is one and otherwise the
 * cookie passed to the constructor.
 */
package com.brisatix.http.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Makes the OkHttp cookie serializable by ourselves.
 */
public class SerializableHttpCookie implements Serializable {

    /**
     * Set only by the constructor; after deserialization it keeps the default null, because no
     * constructor of this class runs then.
     */
    public final transient Cookie originalCookie;

    public transient Cookie deserializedCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.originalCookie = cookie;
    }

    /**
     * The order of these writes is the stream format: readObject must read the same types in the
     * same order, or the fields will shift.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(originalCookie.name());
        out.writeObject(originalCookie.value());
        out.writeLong(originalCookie.expiresAt());
        out.writeObject(originalCookie.domain());
        out.writeObject(originalCookie.path());
        out.writeBoolean(originalCookie.secure());
        out.writeBoolean(originalCookie.httpOnly());
        out.writeBoolean(originalCookie.hostOnly());
        out.writeBoolean(originalCookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent flag, not restored
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // A host-only cookie matches only its exact host, so it is rebuilt with hostOnlyDomain;
        // any other cookie uses domain, which also matches subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        if(secure){
            builder = builder.secure();
        }
        if(httpOnly){
            builder = builder.httpOnly();
        }
       deserializedCookie= builder.build();
    }

    /**
     * On an instance that came from a stream this returns deserializedCookie; on a freshly built
     * one it returns the wrapped cookie.
     */
    public Cookie getCookie() {
        Cookie bestCookie = originalCookie;

        if (deserializedCookie != null) {
            bestCookie = deserializedCookie;
        }

        return bestCookie;
    }

}
