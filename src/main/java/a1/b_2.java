package a1;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.Preconditions;

/**
 * {@link Resource} that wraps an existing {@link Drawable}.
 *
 * @param <T> the type of {@link Drawable} wrapped by this {@link Resource}.
 */
public abstract class b_2<T extends Drawable> implements Resource<T>, Initializable {
  public final T a;

  public b_2(T drawable) {
    this.a = Preconditions.checkNotNull(drawable);
  }

  /**
   * Returns a fresh drawable from the constant state when there is one, so callers can change
   * bounds or alpha without touching the cached instance. Otherwise the wrapped drawable itself is
   * shared.
   */
  @Override
  @NonNull
  public final T get() {
    Drawable.ConstantState constantState = a.getConstantState();
    if (constantState == null) {
      return a;
    } else {
      @SuppressWarnings("unchecked")
      T result = (T) constantState.newDrawable();
      return result;
    }
  }

  /**
   * Prepares the wrapped drawable to be drawn to the screen.
   */
  @Override
  public void initialize() {
    if (a instanceof BitmapDrawable) {
      ((BitmapDrawable) a).getBitmap().prepareToDraw();
    } else if (a instanceof GifDrawable) {
      ((GifDrawable) a).getFirstFrame().prepareToDraw();
    }
  }
}
