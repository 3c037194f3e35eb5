package routing;

public interface PathReplacer {
    /** The path to route to instead of path, or an empty value to keep it. */
    String forString(String path);
}
