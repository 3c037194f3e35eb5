/*
 * An empty class with no fields or methods, so it holds no state.
 */
package httpcore;

public class NetworkConfig {
}
