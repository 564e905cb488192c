package au.com.elnenix.spwords.app.module;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric uses this application for every test and run: before the real start it gives the
 * host what a device would, the certificate that signed the installed package (signing.cer, the
 * one the word lists are encoded for) and media info for the raw sounds.
 */
public class TestSpWordsApplication extends SpWordsApplication {
    @Override
    protected void attachBaseContext(Context base) {
        // This runs before the application's onCreate, so anything that reads the package
        // signature at start already sees signing.cer.
        super.attachBaseContext(base);
        try (InputStream in = TestSpWordsApplication.class.getResourceAsStream("/signing.cer")) {
            shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName()).signatures =
                    new Signature[] {new Signature(in.readAllBytes())};
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Every raw sound reports a 100 ms length and no preparation delay; without this info the
        // shadow player rejects those sources.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }
}
