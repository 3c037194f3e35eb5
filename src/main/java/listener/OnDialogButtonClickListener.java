package listener;

/** A tap on one button of a MessageDialog. */
public interface OnDialogButtonClickListener {
    void onButtonClick();
}
