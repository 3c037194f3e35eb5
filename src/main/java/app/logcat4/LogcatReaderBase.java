/*
 * Stores the clear-on-read flag that subclasses read through getClearOnRead.
 */
package app.logcat4;

public abstract class LogcatReaderBase implements LogcatReader {

    public boolean clearOnRead;

    public LogcatReaderBase(boolean clearOnRead) {
        this.clearOnRead = clearOnRead;
    }

    public boolean getClearOnRead() {
        return clearOnRead;
    }
}
