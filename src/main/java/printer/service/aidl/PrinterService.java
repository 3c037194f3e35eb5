package printer.service.aidl;

import android.os.RemoteException;

/**
 * The V5 POS terminal's print service, reached over AIDL on the device: it prints raw ESC/POS
 * bytes. Only the device provides it (nothing in the app binds one yet); the callback may be null.
 */
public interface PrinterService {
    void printRawData(byte[] data, Object callback) throws RemoteException;
}
