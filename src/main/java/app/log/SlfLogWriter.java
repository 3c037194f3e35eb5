/*
 * Log writer whose log method discards every call, whatever the level, tag or throwable.
 */
package app.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlfLogWriter extends logging.Logger.LogWriter {

    public static Logger logger = LoggerFactory.getLogger(SlfLogWriter.class);

    @Override
    public void log(int logLevel, String tag, String msg, Throwable e) {
        // 不输出任何日志
    }
}
