/*
 * Routes clicks to one of several actions, chosen by an integer kind fixed at construction, on a
 * stored target object. Kind 0 moves from the result screen back to the start screen, kind 2
 * clears an edit field, kind 3 forwards to an icon delegate, and any other kind toggles password
 * visibility. The target is cast to the type its kind expects, so a mismatched kind and target
 * pair fails with a ClassCastException on click.
 */
package au.com.elnenix.spwords.app;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import au.com.elnenix.spwords.app.service.AudioService;

import com.google.android.material.datepicker.o_2;

import endicon.ClearTextIconDelegate;
import endicon.IconClickDelegate;
import endicon.PasswordToggleIconDelegate;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values other than 0 to 3 fall through to the password
     * toggle.
     */
    public final int kind;
    /**
     * Cast on each click to the type the kind expects, such as ResultActivity for kind 0.
     */
    public final Object target;

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ResultActivity activity = (ResultActivity) target;
                AudioService.playFeedback();
                AudioService.playFeedback();
                // Starting the start screen and then finishing the result activity keeps it from
                // staying on the back stack.
                activity.startActivity(new Intent(activity, StartActivity.class));
                activity.finish();
                return;
            }
            case 1:
                ((o_2) target).I();
                throw null;
            case 2: {
                ClearTextIconDelegate delegate = (ClearTextIconDelegate) target;
                EditText editText = delegate.editText;
                // A delegate with no attached edit text ignores the click.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Refreshes the icon after clearing so its state matches the now empty field.
                    delegate.refreshIconState();
                }
                return;
            }
            case 3:
                ((IconClickDelegate) target).onIconClicked();
                return;
            default: {
                PasswordToggleIconDelegate delegate = (PasswordToggleIconDelegate) target;
                TextView textView = delegate.editText;
                if (textView != null) {
                    // Saved before the transformation method changes so the cursor can be put back
                    // afterwards.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView current = delegate.editText;
                    // toggle between hidden and visible password text
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.editText.setTransformationMethod(null);
                    } else {
                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative value means there was no selection, so the cursor is left alone.
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    // Lets the icon show the new visibility state.
                    delegate.refreshIconState();
                }
                return;
            }
        }
    }
}
