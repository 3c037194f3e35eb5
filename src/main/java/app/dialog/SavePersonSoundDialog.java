/*
 * Asks for a name: the constructor inflates a body holding a title and a name field, and show()
 * opens the soft keyboard on that field with the cursor placed after any prefilled text.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.ui.dialog.BaseDialog;

import keyboard.KeyboardUtils;

public class SavePersonSoundDialog extends BaseDialog<SavePersonSoundDialog> {

    public TextView titleView;
    public EditText nameInput;

    public SavePersonSoundDialog(Context context) {
        super(context);
        initViews();
    }

    public String getName() {
        return nameInput.getText().toString();
    }

    /**
     * Runs from the constructor, so super(context) must already have set context and getDialog().
     * Being final, it cannot be overridden by a subclass.
     */
    public final void initViews() {
        int layoutId = R.layout.dialog_save_person_sound;
        View body = LayoutInflater.from(context).inflate(layoutId, null);
        nameInput = body.findViewById(com.beez.bayarlah.R.id.edt_name);
        titleView = body.findViewById(com.beez.bayarlah.R.id.tv_title);
        setBodyView(body);

        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * A null or empty name leaves the current field text unchanged; setTitle treats the title the
     * same way.
     */
    public SavePersonSoundDialog setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
        }
        return this;
    }

    @Override
    public SavePersonSoundDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
        KeyboardUtils.showSoftInput(nameInput);
        String content = getName();
        // Moves the cursor to the end, so after "Ann" it sits at index 3; an empty field is
        // skipped.
        if (!TextUtils.isEmpty(content)) nameInput.setSelection(content.length());
    }

}
