/*
 * Read-only view of a lite protobuf config message: an enabled flag plus title and description
 * text.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ConfigOrBuilder extends
    MessageLiteOrBuilder {

  boolean isEnabled();

  String getTitle();

  ByteString
      getTitleBytes();

  String getDescription();

  ByteString
      getDescriptionBytes();
}
