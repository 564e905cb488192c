/*
 * Main menu screen with three buttons: each plays the feedback sound, then opens the options
 * screen, opens the scores screen, or exits. Exiting, by button or back press, calls
 * finishAffinity, so the app closes instead of returning to an earlier screen. The options menu is
 * kept hidden.
 */
package au.com.elnenix.spwords.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import au.com.elnenix.spwords.app.service.AudioService;
import au.com.elnenix.spwords.app.util.UiHelper;

public class StartActivity extends BaseActivity {
    /**
     * Returned from onCreateOptionsMenu; false means no options menu is shown.
     */
    private static final boolean SHOW_MENU = false;


    @Override
    public final void onBackPressed() {
        AudioService.playFeedback();
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        this.finishAffinity();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return SHOW_MENU; // hide menu
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        UiHelper.setupActivity(this);
        UiHelper.applyTheme(this);

        ((Button) findViewById(R.id.preferences)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioService.playFeedback();

                Context context = StartActivity.this;

                context.startActivity(new Intent(context, OptionsActivity.class));
            }
        });

        ((Button) findViewById(R.id.exit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioService.playFeedback();

                finishAffinity();
            }
        });

        ((Button) findViewById(R.id.scores)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioService.playFeedback();

                Context context = StartActivity.this;

                context.startActivity(new Intent(context, ScoresActivity.class));
            }
        });

        // Styling applies the shared button text size dimension to each menu button.
        UiHelper.styleButton((Button) findViewById(R.id.scores), R.dimen.button_text_size);
        UiHelper.styleButton((Button) findViewById(R.id.preferences), R.dimen.button_text_size);
        UiHelper.styleButton((Button) findViewById(R.id.exit), R.dimen.button_text_size);
    }
}
