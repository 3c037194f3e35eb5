/*
 * Sends raw print bytes to one of two printer services held by a shared singleton. The first
 * getInstance call records whether the device model contains DEVICE_MODEL. On that model print
 * goes to the V5 PrinterService; otherwise it goes to the H10 service, followed by a delayed
 * startPrint from the handler. Each print filters the input through ByteArrayUtils.transform,
 * appends the result to buffer and sends it. print does nothing until setPrinterV5 or
 * setPrinterH10 has supplied a service.
 */
package printer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import app.image.gif.DeviceUtils;

import h10printer.H10PrinterService;

import logging.Logger;

import printer.service.aidl.PrinterService;

import text.StringUtils;

public class PrintManager {
    public static final String TAG = "PrintKernel";
    public static final String DEVICE_MODEL = "lcsh6580_weg_sh_l";
    public static PrintManager instance;
    public static boolean specialDevice;
    public H10PrinterService printerH10;
    public PrinterService printerV5;
    // One second after the last print call, the H10 printer is told to start printing
    public Handler handler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {

                // On the special device no start call is made; only the H10 path is started here.
                if (!specialDevice) {
                    printerH10.startPrint();
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Returning false lets Handler go on to its own handleMessage as well.
            return false;
        }
    });
    public byte[] buffer;

    public static PrintManager getInstance() {
        if (instance == null) {
            instance = new PrintManager();
            // specialDevice is static and set only when the instance is first created.
            specialDevice = DeviceUtils.getModel().contains(DEVICE_MODEL);
        }
        return instance;
    }

    public final void appendBuffer(byte[] data) {
        if (this.buffer == null) {
            // The first chunk is kept by reference; later chunks are concatenated into a new
            // array.
            this.buffer = data;
        } else {
            this.buffer = StringUtils.concat(this.buffer, data);
        }
    }

    public final void scheduleFlush() {
        // Removing the pending message restarts the one-second wait, so three print calls 200 ms
        // apart give one startPrint about one second after the third.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public void print(byte[] data) {

        try {
            if (null != printerH10 || null != printerV5) {
                // The filtered bytes are what get buffered and sent; the log line below records
                // the unfiltered input.
                byte[] source = ByteArrayUtils.transform(data);
                appendBuffer(source);
                Logger.log("测试日志", StringUtils.bytesToString(data));
                if (specialDevice) {
                    Logger.log("PrintKernel", "V5开始调用打印,开始打印时间:" + System.currentTimeMillis());
                    printerV5.printRawData(source, null);
                } else {
                    Logger.log("PrintKernel", "H10开始调用打印");
                    printerH10.sendRawData(source);
                }
                scheduleFlush();
                Logger.log("测试日志", "打印开始");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPrinterV5(PrinterService printer, Context context) {
        printerV5 = printer;
    }

    public void setPrinterH10(H10PrinterService printer, Context context) {
        printerH10 = printer;
    }
}
