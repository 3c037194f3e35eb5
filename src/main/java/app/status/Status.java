package app.status;

/**
 * The status message field of a StatusResponse (app.proto.StatusResponseOrBuilder.getStatus). No
 * file of the program reads a field of it.
 */
public final class Status {
}
