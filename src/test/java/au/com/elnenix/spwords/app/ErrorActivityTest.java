/*
 * Checks that pressing back on the error screen leaves the activity finishing.
 */
package au.com.elnenix.spwords.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {
    @Test
    public void backClosesTheTask() {
        // setupActivity takes the activity through create, start and resume before back is
        // pressed.
        ErrorActivity activity = Robolectric.setupActivity(ErrorActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
