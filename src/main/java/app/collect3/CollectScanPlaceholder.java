/*
 * Declares an empty class in this package with no members.
 */
package app.collect3;

public class CollectScanPlaceholder {
}
