/*
 * Runs one game round: onCreate takes the game from GameSessionService, lays its letters out in a
 * RecyclerView and adds one tagged tile per word. Each grid click either grows the current
 * LineInfo or starts a new one at the clicked key, and a line of two or more cells is read back
 * and checked against the session. A correct word moves from pending to solved, keeps its keys
 * highlighted and marks its tile. Once the session reports completion, the score time is set and
 * the result screen replaces this one. Back opens a give-up dialog that charges every pending word
 * before the same completion check.
 */
package au.com.elnenix.spwords.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.elnenix.spwords.app.model.InputKey;
import au.com.elnenix.spwords.app.service.AudioService;
import au.com.elnenix.spwords.app.service.GameSessionService;
import au.com.elnenix.spwords.app.util.ReportHelper;
import au.com.elnenix.spwords.app.util.UiHelper;
import au.com.elnenix.spwords.app.view.SpWordGridAdapter;
import au.com.elnenix.spwords.app.view.SpWordsDiag;
import au.com.elnenix.spwords.app.view.SpWordsDiagCallback;
import au.com.elnenix.spwords.app.view.SpWordsFlexboxLayout;
import au.com.elnenix.spwords.app.view.SpWordsView;
import au.com.elnenix.spwords.core.model.GameData;
import au.com.elnenix.spwords.core.model.LineInfo;
import au.com.elnenix.spwords.core.service.GridService;
import au.com.elnenix.spwords.core.service.LineInfoService;

/**
 * The game screen: the player selects the words of the game along straight lines in the grid.
 */
public class SpActivity extends BaseActivity implements SpWordGridAdapter.SpWordAdapterCallback {
    public GameData game;
    public SpWordGridAdapter adapter;
    public SpWordsView wordsView;
    /**
     * The current selection; null when nothing is selected.
     */
    public LineInfo line;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp);
        UiHelper.setupActivity(this);
        UiHelper.applyTheme(this);
        // Returning right after showError keeps the rest of setup from reading a game that does
        // not exist.
        if (!GameSessionService.isActive()) {
            showError();
            return;
        }
        game = GameSessionService.game;
        // Stable ids let a redraw bind each key to the holder that already shows it.
        adapter = new SpWordGridAdapter(game.grid, this, this);
        // Must run before setAdapter, because RecyclerView refuses to change stable ids once an
        // adapter has observers.
        adapter.setHasStableIds(true);
        final RecyclerView grid = findViewById(R.id.sp_grid);
        // The span count is the length of row 0, so the grid must have at least one row.
        grid.setLayoutManager(new GridLayoutManager(this, game.grid[0].length));
        grid.setAdapter(adapter);
        final SpWordsFlexboxLayout layout = findViewById(R.id.sp_words);
        wordsView = new SpWordsView(layout, this);
        for (final String word : game.keys()) {
            final View tile = getLayoutInflater().inflate(R.layout.word_tile, layout, false);
            tile.setTag(word);
            ((TextView) tile.findViewById(R.id.word_text)).setText(word);
            layout.addView(tile);
        }
    }

    @Override
    public final void onKeyClick(final InputKey key) {
        AudioService.playFeedback();
        // Any failure while handling a click is logged under its own code and sends the player to
        // the error screen.
        try {
            if (line != null && GridService.isLineEnd(line, key.position, game.grid)) {
                LineInfoService.extend(line, key.position, game.grid);
            } else {
                // A key off the line starts a new selection there.
                clearSelection();
                line = new LineInfo(key.position);
            }
            // Set after any clearSelection call, so the first key of a new line stays selected.
            key.selected = true;
            if (line.length > 1) {
                checkLine();
            }
            adapter.notifyDataSetChanged();
        } catch (final Exception e) {
            ReportHelper.logError(e, "SA_oKC");
            showError();
        }
    }

    /**
     * A correct line marks its word found; any other answer leaves the selection to grow.
     */
    private void checkLine() {
        final String text = GridService.readLine(line, game.grid);
        if (GameSessionService.checkAnswer(text, line) == GameSessionService.Solution.CORRECT) {
            GameSessionService.pendingWords.remove(text);
            GameSessionService.solvedWords.add(text);
            GameSessionService.result.correctLetters++;
            // Runs before clearSelection, which would wipe the selected flags; the |= keeps keys
            // that earlier words highlighted.
            for (final InputKey k : adapter.keys) {
                k.highlighted |= k.selected;
            }
            clearSelection();
            wordsView.highlightKey(text, R.color.found_word, R.drawable.found_icon);
            finishIfComplete();
        }
    }

    private void clearSelection() {
        for (final InputKey k : adapter.keys) {
            k.selected = false;
        }
        line = null;
    }

    /**
     * Counts every word still pending as given up.
     */
    private void giveUp() {
        // Each pending word adds one to wrongLetters and its length to missingLetters, and the set
        // is left unchanged: pending words of 4 and 6 letters add 2 and 10.
        for (final String word : GameSessionService.pendingWords) {
            GameSessionService.result.wrongLetters++;
            GameSessionService.result.missingLetters += word.length();
        }
        finishIfComplete();
    }

    private void finishIfComplete() {
        if (GameSessionService.isComplete()) {
            // Multiplying by 1000L does the product in long, so a large score cannot overflow int;
            // a score of 83 stores 83000.
            GameSessionService.result.score.time = GameSessionService.getScore() * 1000L;
            startActivity(new Intent(this, ResultActivity.class));
            finish();
        }
    }

    /**
     * Does not call super, so back alone never leaves the game; only the positive callback, which
     * dismisses the dialog and then gives up, can end it.
     */
    @Override
    public final void onBackPressed() {
        AudioService.playFeedback();
        final SpWordsDiag diag = new SpWordsDiag();
        diag.positiveCallback = new SpWordsDiagCallback() {
            @Override
            public void call() {
                diag.dismiss();
                giveUp();
            }
        };
        diag.show(getSupportFragmentManager(), "give_up");
    }
}
