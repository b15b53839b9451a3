/*
 * Handles a tap on a letter view, and mode picks the action: mode 0 removes the letter at index
 * from the game state, and any other mode tries to place the bench letter at index into the slot
 * findFreePlacement returns. A successful placement plays the "right" sound. Outside hard mode, a
 * failed placement charges the host one wrong answer, tints the button, schedules
 * RestoreTintAction and plays "wrong". Both placing paths then call showWinState, which the
 * removal path skips.
 */
package app.quiz.ui;

import android.view.View;

import com.dralerex.maps.R;

import action.RestoreTintAction;
import androidx.core.view.ViewCompat;
import quiz.main.SoundPlayer;

/** Click listener LettersFragment uses to wire the letter bench to the cells. */
public final class LetterClickListener implements View.OnClickListener {
    public final int mode;
    public final LettersFragment fragment;
    public final int index;

    public LetterClickListener(LettersFragment fragment, int index, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int i = index;
        LettersFragment fragment = this.fragment;

        switch (mode) {
            case 0:
                fragment.gameState.removeLetter(i);
                break;
            default:
                if (fragment.hardMode) {
                    LetterSlot slot = fragment.gameState.letters.get(i).getValue();
                    final GameState viewModel = fragment.gameState;
                    // Hard mode passes false as the last argument and so has no failure branch; a
                    // null result there simply plays no sound.
                    PlacedLetter placed = viewModel.placeLetter(slot, viewModel.findFreePlacement(), false);
                    // Pitch rises with the target cell: position 0 plays at 0.9, and position 5
                    // plays at 0.9 + 5 × 0.04 = 1.1.
                    if (placed != null) SoundPlayer.instance().play(R.raw.right, 0.9f + placed.position * 0.04f);
                } else {
                    LetterSlot slot = fragment.gameState.letters.get(i).getValue();
                    final GameState viewModel = fragment.gameState;
                    PlacedLetter placed = viewModel.placeLetter(slot, viewModel.findFreePlacement(), true);
                    if (placed != null) SoundPlayer.instance().play(R.raw.right, 0.9f + placed.position * 0.04f);
                    else {
                        QuizFragment host = fragment.getQuizHost();
                        // The host can be absent, and then no wrong answer is charged, but the
                        // tint and sound still follow.
                        if (host != null) host.onWrongAnswer(1);
                        if (view != null) {
                            ViewCompat.setBackgroundTintList(view, fragment.wrongTintList);
                            // Cancelling first stops an earlier animation, so only one end action
                            // is pending when taps come quickly.
                            view.animate().cancel();
                            // scaleX(1f) leaves the scale unchanged; it is used only to run
                            // RestoreTintAction 500 ms later.
                            view.animate().scaleX(1f).setDuration(500).withEndAction(new RestoreTintAction(fragment, 4, view));
                        }

                        SoundPlayer.play(R.raw.wrong);
                    }
                }
                fragment.showWinState();
                break;
        }
    }
}
