/*
 * Shows the app's two-button dialog without a title bar and runs optional callbacks set on its
 * public fields. The negative button and a cancel both run negativeCallback and then dismiss. The
 * positive button only runs positiveCallback, leaving dismissal to that callback or its caller.
 */
package au.com.elnenix.spwords.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import au.com.elnenix.spwords.app.R;
import au.com.elnenix.spwords.app.util.UiHelper;

public class SpWordsDiag extends DialogFragment {

    /**
     * Set once onCreateView inflates the layout, and null before that.
     */
    public View view;
    public SpWordsDiagCallback positiveCallback;
    public SpWordsDiagCallback negativeCallback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A cancel, such as the back key, is handled the same way as the negative button.
        if (negativeCallback != null) {
            negativeCallback.call();
        }
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_sp_words, container, false);
        view.findViewById(R.id.diag_positive).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Callbacks are optional, and a null one is skipped.
                if (positiveCallback != null) {
                    positiveCallback.call();
                }
            }
        });
        view.findViewById(R.id.diag_negative).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (negativeCallback != null) {
                    negativeCallback.call();
                }
                dismiss();
            }
        });
        // Both buttons get white text at the dialog button size.
        UiHelper.styleButton(view.findViewById(R.id.diag_positive), android.R.color.white, R.dimen.dialog_button_text_size);
        UiHelper.styleButton(view.findViewById(R.id.diag_negative), android.R.color.white, R.dimen.dialog_button_text_size);
        return view;
    }
}
