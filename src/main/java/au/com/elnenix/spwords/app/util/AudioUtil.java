/*
 * Keeps one MediaPlayer for each tile sound in a static map keyed by raw resource id. The map is
 * built lazily on the first playSound, or by an explicit loadPlayers call. releasePlayers frees
 * every player and nulls the map, so the next playSound builds it again. Loading and releasing are
 * synchronized on the class, and vibrate gives a short haptic pulse.
 */
package au.com.elnenix.spwords.app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import au.com.elnenix.spwords.app.R;
import au.com.elnenix.spwords.app.module.SpWordsApplication;

import java.util.HashMap;

public class AudioUtil {

    /**
     * Null means not loaded; when loaded, it holds only the four tile sounds.
     */
    public static HashMap<Integer, MediaPlayer> players;

    public static synchronized void releasePlayers() {
        if (players == null) {
            return;
        }
        for (MediaPlayer mediaPlayer : players.values()) {
            if (mediaPlayer != null)
                mediaPlayer.release();
        }
        players.clear();
        players = null;
    }

    public synchronized static void loadPlayers() {
        // Returns early once loaded, so repeated calls do not create duplicate players.
        if (players != null) {
            return;
        }
        players = new HashMap<>();
        MediaPlayer tile0Player = MediaPlayer.create(SpWordsApplication.instance, R.raw.tile0);
        tile0Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        players.put(R.raw.tile0, tile0Player);
        MediaPlayer tile1Player = MediaPlayer.create(SpWordsApplication.instance, R.raw.tile1);
        tile1Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        players.put(R.raw.tile1, tile1Player);
        MediaPlayer tile2Player = MediaPlayer.create(SpWordsApplication.instance, R.raw.tile2);
        tile2Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        players.put(R.raw.tile2, tile2Player);
        MediaPlayer tile3Player = MediaPlayer.create(SpWordsApplication.instance, R.raw.tile3);
        tile3Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        players.put(R.raw.tile3, tile3Player);
    }

    public static void playSound(int soundId) {
        try {
            if (players == null) {
                loadPlayers();
            }
            // An id outside the four loaded resources finds no player and plays nothing.
            MediaPlayer mp = players.get(soundId);
            if (mp == null) {
                return;
            }
            // A sound that is still playing is rewound, so a quick repeat restarts it from the
            // beginning instead of being ignored.
            if (mp.isPlaying()) {
                mp.pause();
                mp.seekTo(0);
            }
            mp.start();
        } catch (Exception t) {
            // Failures are logged with the sound id in the message and are not rethrown.
            ReportHelper.logError(t, "AU_pS" + soundId);
        }
    }

    public synchronized static void vibrate() {
        Vibrator vibrator = (Vibrator) SpWordsApplication.instance.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(125);
    }
}
