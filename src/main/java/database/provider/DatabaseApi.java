/*
 * Marker interface with no members, flagged with the ExperimentalApi annotation.
 */
package database.provider;

import app.util.ExperimentalApi;

@ExperimentalApi
public interface DatabaseApi {
}
