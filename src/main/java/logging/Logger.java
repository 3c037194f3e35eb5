/*
 * Every static shortcut and every Printer method ends in Printer.log(level, throwable, message,
 * args), which formats the text once and passes it to write. The many aliases (addConfig, install,
 * setup and setPrinter; withTag and forTag; the count getters) reduce to a few members. The writer
 * list is the one shared state: write, addLogger and getLoggerCount each lock the list itself, so
 * writers can be added while other threads log.
 */
package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's log facade. Messages are formatted (String.format when arguments follow) and handed to
 * every installed writer; with none installed they go to android.util.Log. tag(...) gives a
 * printer that logs under that tag.
 * <p>
 * A printer can be set once: until then getLevel() is 0 and messages go to the
 * default output; setPrinter installs it and opens every level from verbose up.
 */
public class Logger {
    public static final String DEFAULT_TAG = "Brisatix";

    /**
     * Messages reach the writers in the order they were added, and every member here that reads or
     * changes the list locks on it.
     */
    public static final List<LogWriter> writers = new ArrayList<>();
    /**
     * Printer behind the static shortcuts, logging under DEFAULT_TAG.
     */
    public static final Printer DEFAULT = new Printer(DEFAULT_TAG);

    /**
     * A log writer: writes each message to android.util.Log; subclasses may send it elsewhere.
     * It is a Timber tree, so LogStartTask can plant one.
     */
    public static class LogWriter extends timber.log.Timber.Tree {
        /**
         * Appends the throwable's stack trace on a new line because Log.println takes no
         * throwable; logLevel is one of the android.util.Log priority constants.
         */
        @Override
        public void log(int logLevel, String tag, String msg, Throwable e) {
            if (e != null) {
                msg = msg + '\n' + Log.getStackTraceString(e);
            }
            Log.println(logLevel, tag, msg);
        }
    }

    /** Logs under one tag. */
    public static class Printer {
        /**
         * tag() replaces a null tag with DEFAULT_TAG, but this constructor keeps whatever it is
         * given.
         */
        public final String tag;

        public Printer(String tag) {
            this.tag = tag;
        }

        /**
         * The single path of every Printer method: format first, then write; e may be null.
         */
        public void log(int level, Throwable e, String msg, Object... args) {
            write(level, tag, format(msg, args), e);
        }

        public void log(String msg, Object... args) {
            log(Log.INFO, null, msg, args);
        }

        /**
         * Logs an empty message at ERROR, so the output is only the newline and the stack trace.
         */
        public void log(Throwable e) {
            log(Log.ERROR, e, "");
        }

        public void d(String msg, Object... args) {
            log(Log.DEBUG, null, msg, args);
        }

        public void debug(String msg, Object... args) {
            d(msg, args);
        }

        /**
         * When the second argument is a Throwable, Java picks this overload over the varargs
         * debug, so the throwable becomes the attached trace rather than a format argument.
         */
        public void debug(String msg, Throwable e) {
            log(Log.DEBUG, e, msg);
        }

        public void i(String msg, Object... args) {
            log(Log.INFO, null, msg, args);
        }

        public void info(String msg, Object... args) {
            i(msg, args);
        }

        public void w(String msg, Object... args) {
            log(Log.WARN, null, msg, args);
        }

        public void warn(String msg, Object... args) {
            w(msg, args);
        }

        public void e(String msg, Object... args) {
            log(Log.ERROR, null, msg, args);
        }

        public void e(Throwable e) {
            log(Log.ERROR, e, "");
        }

        public void e(String msg, Throwable e) {
            log(Log.ERROR, e, msg);
        }

        public void error(String msg, Object... args) {
            e(msg, args);
        }

        public void error(String msg, Throwable e) {
            log(Log.ERROR, e, msg);
        }

        public void error(Throwable e) {
            log(Log.ERROR, e, "");
        }

        /**
         * Attaches the trace and also formats msg with args.
         */
        public void error(Throwable e, String msg, Object... args) {
            log(Log.ERROR, e, msg, args);
        }
    }

    /**
     * A null msg gives the text "null", and with no arguments msg is returned untouched, so a
     * stray % is harmless then. A format that fails falls back to msg plus each argument after a
     * space: format("%d items", "x") cannot format a string as %d and yields "%d items x".
     */
    public static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            StringBuilder text = new StringBuilder(msg);
            for (Object arg : args) {
                text.append(' ').append(arg);
            }
            return text.toString();
        }
    }

    /**
     * The lock is held while each writer runs, so a slow writer delays every other thread that
     * logs.
     */
    public static void write(int level, String tag, String msg, Throwable e) {
        synchronized (writers) {
            if (writers.isEmpty()) {
                Log.println(level, tag, e == null ? msg : msg + '\n' + Log.getStackTraceString(e));
                return;
            }
            for (LogWriter writer : writers) {
                writer.log(level, tag, msg, e);
            }
        }
    }

    /**
     * There is no duplicate check: a writer added twice receives each message twice, and nothing
     * here removes one.
     */
    public static void addLogger(LogWriter writer) {
        synchronized (writers) {
            writers.add(writer);
        }
    }

    public static void addConfig(LogWriter writer) {
        addLogger(writer);
    }

    public static void install(LogWriter writer) {
        addLogger(writer);
    }

    public static void setup(LogWriter writer) {
        addLogger(writer);
    }

    public static int getLoggerCount() {
        synchronized (writers) {
            return writers.size();
        }
    }

    public static int getConfigCount() {
        return getLoggerCount();
    }

    public static int getCount() {
        return getLoggerCount();
    }

    public static int installedCount() {
        return getLoggerCount();
    }

    /**
     * Makes a new Printer on each call; a null tag logs under DEFAULT_TAG.
     */
    public static Printer tag(String tag) {
        return new Printer(tag == null ? DEFAULT_TAG : tag);
    }

    public static Printer withTag(String tag) {
        return tag(tag);
    }

    public static Printer forTag(String tag) {
        return tag(tag);
    }

    public static void log(String msg, Object... args) {
        DEFAULT.log(msg, args);
    }

    public static void log(Throwable e) {
        DEFAULT.log(e);
    }

    public static void logf(String msg, Object... args) {
        DEFAULT.log(msg, args);
    }

    public static void print(String msg, Object... args) {
        DEFAULT.log(msg, args);
    }

    public static void d(String msg, Object... args) {
        DEFAULT.d(msg, args);
    }

    public static void debug(String msg, Object... args) {
        DEFAULT.d(msg, args);
    }

    public static void debug(String msg, Throwable e) {
        DEFAULT.debug(msg, e);
    }

    public static void i(String msg, Object... args) {
        DEFAULT.i(msg, args);
    }

    public static void info(String msg, Object... args) {
        DEFAULT.i(msg, args);
    }

    public static void w(String msg, Object... args) {
        DEFAULT.w(msg, args);
    }

    public static void warn(String msg, Object... args) {
        DEFAULT.w(msg, args);
    }

    public static void e(String msg, Object... args) {
        DEFAULT.e(msg, args);
    }

    public static void e(String msg, Throwable e) {
        DEFAULT.e(msg, e);
    }

    /**
     * Goes to error(Throwable), which logs an empty ERROR message carrying the trace.
     */
    public static void e(Throwable e) {
        DEFAULT.error(e);
    }

    public static void error(String msg, Object... args) {
        DEFAULT.e(msg, args);
    }

    public static void error(String msg, Throwable e) {
        DEFAULT.error(msg, e);
    }

    public static void error(Throwable e) {
        DEFAULT.error(e);
    }

    public static void error(Throwable e, String msg, Object... args) {
        DEFAULT.error(e, msg, args);
    }

    public static void logError(Throwable e) {
        DEFAULT.error(e);
    }

    /**
     * Resolves to the varargs error with no arguments, so msg is logged at ERROR without
     * formatting.
     */
    public static void logError(String msg) {
        DEFAULT.error(msg);
    }

    /**
     * Volatile, so a value set by setPrinter on one thread is seen by getLevel on others.
     */
    public static volatile int level;

    /** Prints each message to android.util.Log. */
    public static class DefaultPrinter extends LogWriter {
    }

    public static int getLevel() {
        return level;
    }

    /**
     * Adds the writer exactly as addLogger does, then records VERBOSE as the level.
     */
    public static void setPrinter(LogWriter printer) {
        addLogger(printer);
        level = Log.VERBOSE;
    }

    public static void verbose(String msg, Object... args) {
        DEFAULT.log(Log.VERBOSE, null, msg, args);
    }
}
