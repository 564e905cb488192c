/*
 * Shows saved best times as a table, one game mode at a time, chosen from a spinner. onPostResume
 * reads the stored score string from the default shared preferences, parses it with ScoreService
 * and groups the scores by mode into TreeSets. These sets order scores by Score.compareTo, so by
 * time, and drop any score whose time equals one already stored. showScores then rebuilds the
 * table for the selected mode. The spinner listener maps the chosen label back to a GameMode by
 * comparing display names, stores it in selectedMode and redraws.
 */
package au.com.elnenix.spwords.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import au.com.elnenix.spwords.app.model.Score;
import au.com.elnenix.spwords.app.module.SpWordsApplication;
import au.com.elnenix.spwords.app.service.AudioService;
import au.com.elnenix.spwords.app.service.GameModeService;
import au.com.elnenix.spwords.app.service.ScoreService;
import au.com.elnenix.spwords.app.util.UiHelper;
import au.com.elnenix.spwords.core.model.GameMode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

public class ScoresActivity extends BaseActivity {
    /**
     * Created in onCreate and filled in onPostResume, so it exists before any scores are added.
     */
    public EnumMap<GameMode, Set<Score>> scoresByMode;

    /**
     * Position of SMALL in the spinner's name array (BASIC, EXTRA_SMALL, SMALL, ...), matching the
     * default selectedMode.
     */
    private static final int INITIAL_INDEX = 2;

    /**
     * Kept across resumes so the table is redrawn for the mode last picked in the spinner.
     */
    private GameMode selectedMode = GameMode.SMALL;

    public final void showScores(GameMode mode) {
        TableLayout scoresTable = findViewById(R.id.scoresTable);

        // Clears rows left from an earlier mode or an earlier resume before new rows are added.
        scoresTable.removeAllViews();

        Set<Score> scores = scoresByMode.get(mode);

        // A mode with no set, including a null mode, hides the header and shows the no-scores
        // message instead.
        if (scores == null || scores.size() <= 0) {
            findViewById(R.id.scoresHeader).setVisibility(View.GONE);
            findViewById(R.id.noScoresMessage).setVisibility(View.VISIBLE);
            return;
        }

        findViewById(R.id.scoresHeader).setVisibility(View.VISIBLE);
        findViewById(R.id.noScoresMessage).setVisibility(View.GONE);

        int number = 0;
        // Copied into a list so rows can be read by position in the set's sorted order, shortest
        // time first.
        List<Score> scoreList = new ArrayList<>(scores);

        while (number < scoreList.size()) {
            // The post-increment makes the rank label start at 1, so the first row reads "#1".
            Score score = scoreList.get(number++);
            DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yy HH:mm", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getDefault());
            DateFormat timeFormat = new SimpleDateFormat("H:mm:ss", Locale.ENGLISH);
            // The time is a duration in milliseconds, so GMT keeps the zone offset out: 75000 ms
            // formats as "0:01:15".
            timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // An asterisk after the rank marks a score where a hint was used.
            String hintUsed = score.hintUsed ? "*" : "";

            TableRow tableRow = new TableRow(this);
            tableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0f));

            // MATCH_PARENT (-1) is passed as the colour to mean the default text colour is kept.
            tableRow.addView(createCell("#" + number + hintUsed, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
            tableRow.addView(createCell("" + dateFormat.format(new Date(score.date)), ViewGroup.LayoutParams.MATCH_PARENT,
                  Gravity.CENTER));
            // Integer division gives whole seconds per item: a time of 75000 ms in a mode whose
            // getMaxCount() is 10 gives 7500, then 7, shown as a bold "7" followed by "s".
            tableRow.addView(createCell("<b>" + (score.time / score.mode.getMaxCount() / 1000) + "</b>s", R.color.hintLetterColor,
                    Gravity.RIGHT));
            tableRow.addView(createCell("" + timeFormat.format(new Date(score.time)), ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.RIGHT));

            scoresTable.addView(tableRow);
        }
    }

    public final TextView createCell(String text, int textColor, int alignment) {
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.row_score, null);

        // Html.fromHtml lets cells carry tags such as the bold seconds value.
        textView.setText(Html.fromHtml(text));
        textView.setGravity(alignment);

        // -1 means the default text colour is kept
        if (textColor != ViewGroup.LayoutParams.MATCH_PARENT) {
            // The colour resource is resolved through the application instance's resources.
            textView.setTextColor(SpWordsApplication.instance.getResources().getColor(textColor));
        }

        return textView;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items added shows an empty options menu.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow plays the feedback sound and returns to the parent screen.
        if (id == android.R.id.home) {
            AudioService.playFeedback();
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        AudioService.playFeedback();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scoresByMode = new EnumMap<>(GameMode.class);

        setContentView(R.layout.activity_scores);

        UiHelper.setupActivity(this);

        ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        UiHelper.applyTheme(this);

        // The order of these names sets the spinner positions that INITIAL_INDEX depends on.
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,
                new String[] {
                        GameModeService.getModeName(GameMode.BASIC),
                        GameModeService.getModeName(GameMode.EXTRA_SMALL),
                        GameModeService.getModeName(GameMode.SMALL),
                        GameModeService.getModeName(GameMode.MEDIUM),
                        GameModeService.getModeName(GameMode.LARGE),
                        GameModeService.getModeName(GameMode.EXTRA_LARGE)
                });

        modeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ((Spinner) findViewById(R.id.gameModes)).setAdapter(modeAdapter);
        ((Spinner) findViewById(R.id.gameModes)).setSelection(INITIAL_INDEX);
        ((Spinner) findViewById(R.id.gameModes)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String choice = String.valueOf(parent.getItemAtPosition(position));
                GameMode selected = null;

                // If no mode's display name matches, selected stays null and showScores shows the
                // no-scores message.
                for (GameMode mode : GameMode.values()) {
                    if (GameModeService.getModeName(mode).equals(choice)) {
                        selected = mode;
                        break;
                    }
                }

                selectedMode = selected;
                showScores(selected);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                /* noop */
            }
        });
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SpWordsApplication.instance);
        String rawData = null;

        if (preferences != null) {
            // Scores are stored as one string under this key and left to ScoreService to parse.
            rawData = preferences.getString("pref_score_data", null);
        }

        // An absent or empty string skips parsing, so the table shows the no-scores message.
        if (rawData != null && rawData.length() > 0) {
            List<Score> scores = ScoreService.parseScores(rawData);

            for (Score score : scores) {
                // A set is created for a mode on its first score.
                Set<Score> scoreSet = scoresByMode.get(score.mode);

                if (scoreSet == null) {
                    scoreSet = new TreeSet<>();

                    scoresByMode.put(score.mode, scoreSet);
                }

                // Scores added again on a later resume compare equal to those already present and
                // are not duplicated.
                scoreSet.add(score);
            }
        }

        // Redraws after loading so the table shows the latest stored scores each time the screen
        // resumes.
        showScores(selectedMode);
    }
}
