package a1;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.k_2;

import i1.g_2;

/**
 * {@link k_2} implementation used for requests that load a {@link
 * Drawable}.
 */
public final class c_2 extends k_2<c_2, Drawable> {
  /**
   * Each static shortcut starts from a new instance. All the instance forms funnel through j and k
   * into f.
   */
  @NonNull
  public static c_2 l(@NonNull g_2<Drawable> transition) {
    return new c_2().f(transition);
  }

  @NonNull
  public static c_2 m() {
    return new c_2().h();
  }

  @NonNull
  public static c_2 n(int duration) {
    return new c_2().i(duration);
  }

  @NonNull
  public static c_2 o(
          @NonNull i1.c_2.a_2 factory) {
    return new c_2().j(factory);
  }

  @NonNull
  public static c_2 p(@NonNull i1.c_2 transitionOptions) {
    return new c_2().k(transitionOptions);
  }

  /**
   * Uses the factory's default duration, while i passes an explicit one.
   */
  @NonNull
  public c_2 h() {
    return j(new i1.c_2.a_2());
  }

  @NonNull
  public c_2 i(int duration) {
    return j(new i1.c_2.a_2(duration));
  }

  @NonNull
  public c_2 j(
          @NonNull i1.c_2.a_2 factory) {
    return k(factory.a());
  }

  @NonNull
  public c_2 k(@NonNull i1.c_2 transitionOptions) {
    return f(transitionOptions);
  }
}
