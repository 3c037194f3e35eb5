package binding;

import android.widget.TextView;

/** One text change of an input: the view and its text at that moment. */
public class InputHolder {

    public final TextView view;
    public final CharSequence text;

    public InputHolder(TextView view, CharSequence text) {
        this.view = view;
        this.text = text;
    }

    public TextView getView() {
        return view;
    }

    public CharSequence getText() {
        return text;
    }
}
