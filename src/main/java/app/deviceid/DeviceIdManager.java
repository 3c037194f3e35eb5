/*
 * Looks up a remote service through a binder under one interface descriptor and asks it for an
 * identifier string keyed by a caller-supplied argument. asInterface returns the in-process object
 * when the binder is local and implements this interface, and otherwise wraps the binder in a
 * proxy. The proxy writes the descriptor token and the argument into a parcel, sends transaction
 * code 2, then reads an exception marker followed by the reply string.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdManager extends IInterface {
    abstract class DeviceIdManagerStub extends Binder implements DeviceIdManager {
        public static DeviceIdManager getDefaultImpl() {
            return DeviceIdManagerProxy.defaultImpl;
        }

        public static DeviceIdManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when a local Binder was attached under
            // this exact descriptor, the same one the proxy writes as its token.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdManager)) {
                return new DeviceIdManagerProxy(iBinder);
            }
            return (DeviceIdManager) queryLocalInterface;
        }

        public static class DeviceIdManagerProxy implements DeviceIdManager {
            public static DeviceIdManager defaultImpl;
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public DeviceIdManagerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String getDeviceId(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    obtain.writeString(str);
                    // transact returns false when the remote did not handle code 2, and only then,
                    // with a default set, is the call handed to the default. With no default set,
                    // the reply is read anyway, and readException throws if the remote reported
                    // one.
                    if (this.remote.transact(2, obtain, obtain2, 0) || DeviceIdManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readString();
                    }
                    return ((DeviceIdManagerProxy) DeviceIdManagerStub.getDefaultImpl()).getDeviceId(str);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
