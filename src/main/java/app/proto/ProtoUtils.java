/*
 * Holds a static hook that takes a lite extension registry.
 */
package app.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtoUtils {
  public static void registerExtensions(
      ExtensionRegistryLite registry) {
  }
}
