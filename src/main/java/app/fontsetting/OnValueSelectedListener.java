/*
 * Callback that receives one selected integer value, named progress.
 */
package app.fontsetting;

public interface OnValueSelectedListener {

    void onSelected(int progress);
}
