/*
 * Carries three calls across a Binder to the print service: register a callback, unregister it,
 * and send one request. A request carries a type string, a JSON string and a callback for its
 * answer. Stub is the receiving side: onTransact checks the interface token, reads the arguments
 * in the order Proxy writes them and calls the matching method. Proxy is the calling side, handed
 * out by asInterface when the binder has no local object. It packs each call into a Parcel and
 * waits for the reply.
 */
package com.brisatix.posService.aidlservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The POS terminal's print service (package com.brisatix.posService, action
 * com.brisatix.posService.aidl) as the app binds to it, in the form that the aidl tool generates:
 * a callback is registered for state reports, and BrisaTixPosServiceAPI sends one request (its
 * type, e.g. PRINTER_BY_COMMON_TEMPLATE, and its JSON data) answered through the given callback.
 */
public interface IBrisaTixPosService extends IInterface {

    void registerCallBack(IBrisaTixPosServiceCallBack callBack) throws RemoteException;

    void unregisterCallBack(IBrisaTixPosServiceCallBack callBack) throws RemoteException;

    void BrisaTixPosServiceAPI(String type, String data, IBrisaTixPosServiceCallBack callBack) throws RemoteException;

    abstract class Stub extends Binder implements IBrisaTixPosService {
        /**
         * Sent as the interface token with each call and checked by enforceInterface; both sides
         * must use the same string.
         */
        public static final String DESCRIPTOR = "com.brisatix.posService.aidlservice.IBrisaTixPosService";
        /**
         * The codes number the methods in order from FIRST_CALL_TRANSACTION. Both sides must
         * agree, so changing them breaks calls to a service that still uses the old numbers.
         */
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterCallBack = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_BrisaTixPosServiceAPI = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface in the same process finds it
            // and calls it directly without parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IBrisaTixPosService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the service object itself is returned; otherwise a Proxy
            // forwards each call through the binder.
            if (local instanceof IBrisaTixPosService) {
                return (IBrisaTixPosService) local;
            }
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
                    // Answers the framework's descriptor query, which getInterfaceDescriptor
                    // relies on.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallBack:
                    // Throws a SecurityException when the caller's token differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    registerCallBack(IBrisaTixPosServiceCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallBack(IBrisaTixPosServiceCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_BrisaTixPosServiceAPI:
                    data.enforceInterface(DESCRIPTOR);
                    String type = data.readString();
                    String json = data.readString();
                    // The read order must match Proxy.call: type, then JSON, then the callback
                    // binder. A null binder gives a null callback.
                    BrisaTixPosServiceAPI(type, json, IBrisaTixPosServiceCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IBrisaTixPosService {
            final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallBack(IBrisaTixPosServiceCallBack callBack) throws RemoteException {
                call(TRANSACTION_registerCallBack, null, null, callBack);
            }

            @Override
            public void unregisterCallBack(IBrisaTixPosServiceCallBack callBack) throws RemoteException {
                call(TRANSACTION_unregisterCallBack, null, null, callBack);
            }

            @Override
            public void BrisaTixPosServiceAPI(String type, String data, IBrisaTixPosServiceCallBack callBack) throws RemoteException {
                call(TRANSACTION_BrisaTixPosServiceAPI, type, data, callBack);
            }

            /** Strings are written only for the request call (two of them, then the callback). */
            void call(int code, String type, String json, IBrisaTixPosServiceCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_BrisaTixPosServiceAPI) {
                        data.writeString(type);
                        data.writeString(json);
                    }
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    // Flags 0 makes the call synchronous: the calling thread blocks until the
                    // service returns.
                    remote.transact(code, data, reply, 0);
                    // Rethrows on this side any exception the service wrote into the reply.
                    reply.readException();
                } finally {
                    // Parcels come from a pool and go back to it here, even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
