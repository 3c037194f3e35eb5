/*
 * Read-only view of a lite protobuf message holding one label string.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface KeyValueOrBuilder extends
    MessageLiteOrBuilder {

  String getLabel();

  ByteString
      getLabelBytes();
}
