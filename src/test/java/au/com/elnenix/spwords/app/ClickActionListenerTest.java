/*
 * Drives ClickActionListener with an action number and an icon delegate, calling onClick with a
 * null view, and checks each branch against a real EditText. Action 2 with a clear-text delegate
 * empties the field. Action 4 with a password-toggle delegate switches the password mask off and
 * on again while keeping the cursor. Action 3 with a plain delegate only reaches the delegate. The
 * shared refreshed counter rises by exactly one per click, from 1 through 4, so each click ends in
 * one delegate call.
 */
package au.com.elnenix.spwords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import endicon.ClearTextIconDelegate;
import endicon.IconClickDelegate;
import endicon.PasswordToggleIconDelegate;

@RunWith(RobolectricTestRunner.class)
public class ClickActionListenerTest {
    int refreshed;

    @Test
    public void clearTogglePasswordAndPassOnIconClicks() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText("secret");
        ClearTextIconDelegate clear = new ClearTextIconDelegate() {
            public void refreshIconState() {
                refreshed++;
            }
        };
        clear.editText = editText;
        new ClickActionListener(2, clear).onClick(null);
        assertEquals("", editText.getText().toString());
        assertEquals(1, refreshed);

        editText.setText("secret");
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor sits at 3 before the toggle, and both toggles must leave the selection end
        // there.
        editText.setSelection(3);
        PasswordToggleIconDelegate toggle = new PasswordToggleIconDelegate() {
            public void refreshIconState() {
                refreshed++;
            }
        };
        toggle.editText = editText;
        new ClickActionListener(4, toggle).onClick(null);
        assertNull(editText.getTransformationMethod());
        assertEquals(3, editText.getSelectionEnd());
        new ClickActionListener(4, toggle).onClick(null);
        assertTrue(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, editText.getSelectionEnd());
        assertEquals(3, refreshed);

        IconClickDelegate delegate = () -> refreshed++;
        new ClickActionListener(3, delegate).onClick(null);
        assertEquals(4, refreshed);
    }
}
