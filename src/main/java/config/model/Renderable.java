/*
 * Declares a type that can produce a text rendering of itself.
 */
package config.model;

public interface Renderable {
    String render();
}
