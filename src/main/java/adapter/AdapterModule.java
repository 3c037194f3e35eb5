package adapter;

/**
 * A native module that the JS bridge adapts: registering its class makes its bridge methods
 * (found by their annotations) callable from pages.
 */
public interface AdapterModule {
}
