package h10printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback through which the H10 terminal's print service hands print data back to the app, in
 * the form that the aidl tool generates (the app's side: Stub).
 */
public interface PrintCallback extends IInterface {

    void onPrintData(byte[] data, int offset, int length) throws RemoteException;

    abstract class Stub extends Binder implements PrintCallback {
        public static final String DESCRIPTOR = "h10printer.PrintCallback";
        static final int TRANSACTION_onPrintData = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onPrintData) {
                data.enforceInterface(DESCRIPTOR);
                onPrintData(data.createByteArray(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
