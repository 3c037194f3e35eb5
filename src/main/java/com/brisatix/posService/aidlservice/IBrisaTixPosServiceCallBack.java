/*
 * Binder plumbing for a two-method callback. On the caller's side, Proxy packs each call's
 * arguments into a Parcel behind the interface token and sends it through transact. On the
 * receiving side, Stub.onTransact checks that token, reads the arguments back in the same order
 * and calls the abstract method the implementer supplies. asInterface chooses between the two: a
 * binder registered under DESCRIPTOR in this process is returned as is, so calls stay direct, and
 * any other binder is wrapped in a Proxy. Both sides must agree on the transaction codes and the
 * argument order, since nothing else identifies a call.
 */
package com.brisatix.posService.aidlservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback that the app hands to the POS terminal's print service (IBrisaTixPosService), in the
 * form that the aidl tool generates: onResponse answers one request (its req_id and a JSON value),
 * onReport tells the printer's state (code and status text).
 */
public interface IBrisaTixPosServiceCallBack extends IInterface {

    void onResponse(String req_id, String val) throws RemoteException;

    void onReport(int code, String status) throws RemoteException;

    abstract class Stub extends Binder implements IBrisaTixPosServiceCallBack {
        public static final String DESCRIPTOR = "com.brisatix.posService.aidlservice.IBrisaTixPosServiceCallBack";
        /**
         * Proxy and onTransact both rely on onResponse being FIRST_CALL_TRANSACTION and onReport
         * the next code, so reordering or inserting a method changes what a peer built from the
         * same definition receives.
         */
        static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onReport = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IBrisaTixPosServiceCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IBrisaTixPosServiceCallBack) {
                return (IBrisaTixPosServiceCallBack) local;
            }
            // A remote binder, or one registered under another descriptor, gets a Proxy, and its
            // calls go through transact.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResponse:
                    // Reads the token Proxy wrote first and throws when it does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them: req_id, then val.
                    onResponse(data.readString(), data.readString());
                    // Marks success, so readException on the Proxy side returns normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReport:
                    data.enforceInterface(DESCRIPTOR);
                    onReport(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    // Codes this interface does not define go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IBrisaTixPosServiceCallBack {
            final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResponse(String req_id, String val) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(req_id);
                    data.writeString(val);
                    // Flags 0 make this a blocking two-way call: the thread waits until the other
                    // side's onResponse has returned.
                    remote.transact(TRANSACTION_onResponse, data, reply, 0);
                    // Rethrows an exception that the other side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both Parcels go back to the pool in finally, even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReport(int code, String status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    data.writeString(status);
                    remote.transact(TRANSACTION_onReport, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
