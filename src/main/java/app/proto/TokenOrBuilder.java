/*
 * Read-only view of a lite protobuf key/value string pair.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TokenOrBuilder extends
    MessageLiteOrBuilder {

  String getKey();

  ByteString
      getKeyBytes();

  String getValue();

  ByteString
      getValueBytes();
}
