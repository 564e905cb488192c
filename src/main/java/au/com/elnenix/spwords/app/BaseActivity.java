/*
 * Gives screens that extend it one shared way to open the error screen when something fails.
 */
package au.com.elnenix.spwords.app;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of every screen.
 */
public class BaseActivity extends AppCompatActivity {

    public final void showError() {
        startActivity(new Intent(this, ErrorActivity.class));
    }
}
