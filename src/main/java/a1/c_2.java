/*
 * Builds transition options for Drawable loads, and most entry points set up a cross-fade. Each
 * static factory creates a fresh instance and forwards to the matching instance method. h and i
 * make a cross-fade builder (default, or with a duration), j builds it into a factory, and k
 * passes that factory to transition, so every cross-fade path ends in k.
 */
package a1;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * {@link TransitionOptions} implementation used for requests that load a {@link
 * Drawable}.
 */
public final class c_2 extends TransitionOptions<c_2, Drawable> {
  /**
   * l skips the cross-fade chain and installs the given transition factory directly.
   */
  @NonNull
  public static c_2 l(@NonNull TransitionFactory<Drawable> transition) {
    return new c_2().transition(transition);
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
          @NonNull com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder factory) {
    return new c_2().j(factory);
  }

  @NonNull
  public static c_2 p(@NonNull com.bumptech.glide.request.transition.DrawableCrossFadeFactory transitionOptions) {
    return new c_2().k(transitionOptions);
  }

  @NonNull
  public c_2 h() {
    return j(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder());
  }

  @NonNull
  public c_2 i(int duration) {
    // The duration goes to the cross-fade builder unchanged; nothing in this class checks its
    // range.
    return j(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(duration));
  }

  @NonNull
  public c_2 j(
          @NonNull com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder factory) {
    return k(factory.build());
  }

  @NonNull
  public c_2 k(@NonNull com.bumptech.glide.request.transition.DrawableCrossFadeFactory transitionOptions) {
    return transition(transitionOptions);
  }
}
