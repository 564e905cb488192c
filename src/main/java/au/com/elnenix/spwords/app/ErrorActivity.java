/*
 * Shows the error screen with the shared activity setup and theme; pressing back plays feedback
 * and closes every activity in the task through finishAffinity instead of returning to an earlier
 * screen.
 */
package au.com.elnenix.spwords.app;

import android.os.Bundle;

import au.com.elnenix.spwords.app.service.AudioService;
import au.com.elnenix.spwords.app.util.UiHelper;

public class ErrorActivity extends BaseActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        UiHelper.setupActivity(this);
        UiHelper.applyTheme(this);
    }

    @Override
    public final void onBackPressed() {
        AudioService.playFeedback();
        finishAffinity();
    }
}
