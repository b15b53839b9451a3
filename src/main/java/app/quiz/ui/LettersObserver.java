/*
 * One observer class serves three LiveData streams, and mode picks the stream. Mode 0 takes the
 * hint balance as an Integer and enables the hint buttons. Mode 1 takes a PlacedLetter and redraws
 * its cell. Any other mode takes a LetterSlot and redraws its bench button. Each branch casts its
 * argument, so an observer must be attached with the mode that matches the stream's value type, or
 * a ClassCastException follows.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;


/** Observer LettersFragment attaches to GameState and the hint balance. */
public final class LettersObserver implements androidx.lifecycle.Observer {
    public final int mode;
    public final LettersFragment fragment;

    public LettersObserver(LettersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p) {
        // letterEnabled starts true and only the default branch clears it; openHintEnabled carries
        // the open-hint button's enabled state in mode 0.
        boolean letterEnabled = true;
        boolean openHintEnabled = false;
        LettersFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                Integer value = (Integer) p;
                // With no binding there are no buttons to update, so the balance is ignored.
                if (fragment.binding == null) {
                        return;
                }
                // The open hint costs the most: with a balance of 7 it is disabled, while the info
                // hint below can still be enabled.
                openHintEnabled = value >= 10;
                fragment.binding.openHintButton.setEnabled(openHintEnabled);
                // A hidden info button keeps its enabled state. A visible one is enabled only if
                // the current info index has info and the balance is at least 5.
                if (fragment.binding.infoHintButton.getVisibility() == View.VISIBLE) {
                    boolean infoHintEnabled = false;
                    if (fragment.gameState.hasInfo(fragment.gameState.infoCounter)) {
                        infoHintEnabled = value >= 5;
                    }
                    fragment.binding.infoHintButton.setEnabled(infoHintEnabled);
                }

                return;
            }
            case 1: {
                PlacedLetter placed = (PlacedLetter) p;
                TextView view = (TextView) fragment.placeViews.get(placed.position);
                boolean clickable = false;
                // Only a cell that holds a letter not marked placed can be tapped, which lets the
                // player take that letter back.
                if (placed.letter != null && !placed.placed) {
                        clickable = true;
                }
                // Once the game is done, every cell stops taking taps, whatever it holds.
                if (fragment.gameState.done) {
                        clickable = false;
                }
                view.setClickable(clickable);
                if (placed.placed) {
                        view.setTextColor(fragment.goldColor);
                } else {
                        view.setTextColor(fragment.hardColor);
                }

                // A cell with no letter shows an empty string, so stale text from an earlier
                // letter is cleared.
                view.setText(placed.letter != null ? placed.letter.text : "");

                return;
            }
            default: {
                LetterSlot slot = (LetterSlot) p;
                // Slot updates that arrive before the buttons list exists are dropped.
                if (fragment.letterButtons == null) {
                        return;
                }
                Button button = (Button) fragment.letterButtons.get(slot.index);
                // A solved slot, or any slot after the game is done, becomes a disabled button. A
                // solved slot also shows blank text.
                if (slot.solved || fragment.gameState.done) {
                    letterEnabled = false;
                }
                button.setClickable(letterEnabled);
                button.setEnabled(letterEnabled);

                button.setText(!slot.solved ? slot.text : "");

                return;
            }
        }
    }
}
