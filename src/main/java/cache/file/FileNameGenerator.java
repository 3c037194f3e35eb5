package cache.file;

/** Gives the cache file name for a URL or path. */
public interface FileNameGenerator {
    String generateName(String string);
}
