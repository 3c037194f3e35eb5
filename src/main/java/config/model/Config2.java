/*
 * Declares a configuration container that answers path queries, renders itself as text, and
 * returns a Config2 from each path-based change.
 */
package config.model;

import com.typesafe.config.ConfigValue;

/**
 * 配置，属性的容器
 */

public interface Config2 {

    boolean hasPath(String path);

    String render();

    Config2 withoutPath(String path);

    Config2 withString(String path, String value);
    Config2 withValue(String path, ConfigValue value);
}
