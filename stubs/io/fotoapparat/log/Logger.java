// Stand-in for Fotoapparat (not served by any registry): where the library writes its log lines.
package io.fotoapparat.log;

public interface Logger {
    void log(String message);
}
