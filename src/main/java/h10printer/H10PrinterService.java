package h10printer;

import android.os.RemoteException;

/**
 * The H10 POS terminal's print service, reached over AIDL on the device: raw ESC/POS bytes are
 * sent first, startPrint prints what was sent. Only the device provides it (nothing in the app
 * binds one yet).
 */
public interface H10PrinterService {
    void sendRawData(byte[] data) throws RemoteException;

    void startPrint() throws RemoteException;
}
