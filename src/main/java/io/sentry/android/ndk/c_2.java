/*
 * Interface of seven void methods that take only String arguments: key-value pairs, single keys,
 * one call with no arguments, and two multi-field records.
 */
package io.sentry.android.ndk;

public interface c_2 {

  void a(String key, String value);

  void b(String key);

  void c(
      String id,
      String email,
      String username,
      String ipAddress,
      String name,
      String segment);

  void d(String key);

  void e(String key, String value);

  void f();

  void g(
      String timestamp,
      String message,
      String level,
      String category);
}
