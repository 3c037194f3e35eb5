/*
 * Static entry points that parse configuration from a file, a reader or a string into a Config2.
 * Each one-argument form calls its two-argument form with ParseSettings.defaults(). The
 * two-argument forms build the matching Parseable source and return what its parse call produces.
 */
package config.model;

import configcore.ParseSettings;

import com.typesafe.config.impl.Parseable;

import java.io.File;
import java.io.Reader;

public final class ConfigParser {

    public static Config2 parseFile(File file) {
        return parseFile(file, ParseSettings.defaults());
    }


    public static Config2 parseFile(File file, ParseSettings opts) {
        return Parseable.newFile(file, opts).parse();
    }

    public static Config2 parseReader(Reader reader) {
        return parseReader(reader, ParseSettings.defaults());
    }

    public static Config2 parseReader(Reader reader, ParseSettings opts) {
        return Parseable.newReader(reader, opts).parse();

    }

    public static Config2 parseString(String content) {
        return parseString(content, ParseSettings.defaults());

    }

    public static Config2 parseString(String content, ParseSettings opts) {
        return Parseable.newString(content, opts).parse();
    }


}
