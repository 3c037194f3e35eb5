/*
 * Wraps a binder to a remote identifier service: asInterface returns the local implementation when
 * the binder is in-process and of this type, otherwise a proxy around it. The proxy's single call
 * sends the descriptor token with transaction code 1 and no arguments, then reads an exception
 * marker and a string. There is no default-implementation fallback.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    abstract class DeviceIdServiceStub extends Binder implements DeviceIdService {
        public static DeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdService)) {
                return new DeviceIdServiceProxy(iBinder);
            }
            return (DeviceIdService) queryLocalInterface;
        }

        public static class DeviceIdServiceProxy implements DeviceIdService {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public DeviceIdServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String getDeviceIdentifier() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // The boolean result of transact is not checked, so the reply parcel is read
                    // whether or not the remote handled code 1; readException throws any exception
                    // the remote wrote.
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
