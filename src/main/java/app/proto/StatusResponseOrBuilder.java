/*
 * Read-only view of a lite protobuf status response: a Struct payload, timestamp, request id,
 * source and name strings, an Any extras field, a repeated Item list, and optional pagination,
 * error-info Struct, Status and Detail. Each has* method reports whether its optional message
 * field is present.
 */
package app.proto;

import app.status.Status;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Struct;

import java.util.List;

public interface StatusResponseOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasResponse();

  Struct getResponse();

  long getTimestamp();

  String getRequestId();

  ByteString
      getRequestIdBytes();

  String getSource();

  ByteString
      getSourceBytes();

  boolean hasExtras();

  com.google.protobuf.Any getExtras();

  String getName();

  ByteString
      getNameBytes();

  List<Item>
      getItemsList();

  Item getItems(int index);

  int getItemsCount();

  boolean hasPagination();

  Pagination getPagination();

  boolean hasErrorInfo();

  Struct getErrorInfo();

  boolean hasStatus();

  Status getStatus();

  boolean hasDetail();

  Detail getDetail();
}
