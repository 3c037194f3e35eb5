package app.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import logging.Logger2;

public class SlfLogWriter extends Logger2.NetworkConfigBuilder {

    public static Logger logger = LoggerFactory.getLogger(SlfLogWriter.class);

    /**
     * Discards every message regardless of level, tag or throwable.
     */
    @Override
    public void log(int logLevel, String tag, String msg, Throwable e) {
        // 不输出任何日志
    }
}
