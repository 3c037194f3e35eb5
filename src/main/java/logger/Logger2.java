package logger;

/** logging.Logger under the name that code refers to in full. */
public class Logger2 extends logging.Logger {
}
