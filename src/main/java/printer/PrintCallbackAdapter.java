/*
 * Adapts the PrintCallback binder stub to a PrintDataCallback: each onPrintData call is forwarded
 * with the same data, offset and length.
 */
package printer;

import android.os.RemoteException;

import h10printer.PrintCallback;

public class PrintCallbackAdapter extends PrintCallback.Stub {
    public PrintDataCallback callback;

    public PrintCallbackAdapter(PrintDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPrintData(byte[] data, int offset, int length) throws RemoteException {
        this.callback.onData(data, offset, length);
    }

}
