/*
 * Resolves a binder into an identifier interface under one descriptor and fetches a single string
 * from it. asInterface hands back the in-process object when one is registered under the
 * descriptor and has this type, otherwise a proxy. The proxy sends the token with transaction code
 * 1 and reads an exception marker and the string. When the remote does not handle the call and a
 * static default is set, it asks the default instead.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MsaIdInterface extends IInterface {
    abstract class MsaIdInterfaceStub extends Binder implements MsaIdInterface {
        public static MsaIdInterface getDefaultImpl() {
            return MsaIdInterfaceProxy.defaultImpl;
        }

        public static MsaIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The lookup succeeds only for a local Binder attached under this descriptor; a binder
            // from another process always yields the proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof MsaIdInterface)) {
                return new MsaIdInterfaceProxy(iBinder);
            }
            return (MsaIdInterface) queryLocalInterface;
        }

        public static class MsaIdInterfaceProxy implements MsaIdInterface {
            public static MsaIdInterface defaultImpl;
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public MsaIdInterfaceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String getIdentifier() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    // A false return means code 1 went unhandled; with a default set the reply is
                    // skipped and the default answers, while without one the reply is read and
                    // readException raises any reported error.
                    if (this.remote.transact(1, obtain, obtain2, 0) || MsaIdInterfaceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readString();
                    }
                    return ((MsaIdInterfaceProxy) MsaIdInterfaceStub.getDefaultImpl()).getIdentifier();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
