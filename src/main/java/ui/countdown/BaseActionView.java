/*
 * Base for an action control made of a button and a text view owned by a controller; subclasses
 * define applyState to redraw for a given state. The base takes its context from the button. It
 * implements onCancel as a no-op, so subclasses override it only when cancellation matters.
 */
package ui.countdown;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.brisatix.arch.controller.IController;

import app.callback2.CancelableCallback;
import app.ui.loading.ContextProvider;

public abstract class BaseActionView implements ContextProvider, CancelableCallback {

  public static final String TAG = "Demo";

  public final IController controller;
  public final Button button;
  public final TextView textView;

  public BaseActionView(IController controller, Button button, TextView textView) {
    this.controller = controller;
    this.button = button;
    this.textView = textView;
  }

  @Override
  public Context getContext() {
    return button.getContext();
  }

  public Button getButton() {
    return button;
  }

  public IController getController() {
    return controller;
  }

  public abstract void applyState(int state);

  public TextView getTextView() {
    return textView;
  }

  @Override
  public void onCancel() {}
}
