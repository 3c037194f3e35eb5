package app.proto;

/**
 * A message field of StatusResponse (getters of StatusResponseOrBuilder). No file of the program
 * reads a field of it.
 */
public final class Pagination {
}
