/*
 * Runs one of the letters screen's actions on its LettersFragment, chosen by the action code. Code
 * 0 plays the fly-away, code 1 is the 10-hint letter hint, code 2 is the 5-hint info hint, and any
 * other code opens the current entry's item page. The two hint branches read and change the shared
 * gameState and the hint balance in QuizRepository, and they charge only when they change
 * something.
 */
package app.quiz.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dralerex.maps.R;

import config.AppConfig;
import app.quiz.DataEntry;
import data.QuizRepository;
import support.DeveloperContact;
import quiz.main.SoundPlayer;

public final class LettersAction implements Runnable {
    public final int action;
    public final LettersFragment host;

    public LettersAction(LettersFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        final LettersFragment host = this.host;
        switch (action) {
            case 0:
                host.playFlyAway();
                return;
            case 1:
                // Needs an unfinished game and at least 10 hints. The hint sound still plays when
                // nothing could be fixed, but nothing is charged in that case.
                if (!host.gameState.done &&
                        QuizRepository.instance.getHints() >= 10) {
                    boolean somethingWasFixed = false;
                    GameState gameState = host.gameState;
                    boolean incorrectLetterRemoved = false;
                    // Each slot that is not yet locked is checked: a correct letter is locked in
                    // place and republished, while an empty or wrong slot is passed to
                    // removeLetter.
                    for (androidx.lifecycle.MutableLiveData<PlacedLetter> placeData : gameState.letterPlaces) {
                        PlacedLetter place = placeData.getValue();
                        if (place.placed) {
                            continue;
                        }
                        LetterSlot placedLetter = place.letter;
                        if (placedLetter == null ||
                                !place.text.equals(placedLetter.text)) {
                            if (gameState.removeLetter(place.position)) {
                                incorrectLetterRemoved = true;
                            }
                            continue;
                        }
                        place.placed = true;
                        // setValue with the same object still notifies observers, so the lock gets
                        // redrawn; LiveData requires this call on the main thread.
                        placeData.setValue(place);
                        somethingWasFixed = true;
                    }
                    // A correct letter is added to a free slot only when no wrong letter came off,
                    // so one use either removes wrong letters or places a new one, never both. For
                    // example, with one correct unlocked slot and one wrong slot, the correct one
                    // is locked, the wrong one removed, nothing new is placed and 10 hints are
                    // charged.
                    if (!incorrectLetterRemoved) {
                        PlacedLetter freePlace = gameState.findFreePlacement();
                        if (freePlace != null) {
                            LetterSlot letter =
                                    gameState.findLetter(freePlace.text);
                            if (letter != null &&
                                    gameState.placeLetter(letter, freePlace,
                                            true) != null) {
                                somethingWasFixed = true;
                            }
                        }
                    } else {
                        somethingWasFixed = true;
                    }
                    if (somethingWasFixed) {
                        // Charged once per use, however many slots changed, and showWinState runs
                        // afterwards.
                        QuizRepository.instance.addHints(-10);
                        host.showWinState();
                    }
                    SoundPlayer.play(R.raw.hint);
                }
                break;
            case 2:
                // Read before the increment below, so this call shows the info at the current
                // counter.
                int infoCounter = host.gameState.infoCounter;
                CharSequence info = host.gameState.getInfoText(host.requireContext(),
                        host.gameState.infoCounter);
                if (!host.gameState.done &&
                        info != null &&
                        QuizRepository.instance.getHints() >= 5 &&
                        host.infoViews != null &&
                        host.binding != null &&
                        !host.infoViews.isEmpty()) {
                    // Info views are reused in rotation: with 3 views, counter 4 writes into view
                    // 1 and replaces its text.
                    TextView infoView = (TextView) host.infoViews.get(
                            infoCounter % host.infoViews.size());
                    if (infoView != null) {
                        QuizRepository.instance.addHints(-5);
                        // Advances only once the info is shown and paid for.
                        host.gameState.infoCounter++;
                        infoView.setText(info);
                        infoView.setVisibility(View.VISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(
                                host.requireContext(),
                                R.anim.slide_only_in_left_rel);
                        infoView.startAnimation(anim);
                        // Looks one step ahead: if there is no info at the next counter, the info
                        // button is disabled.
                        if (!host.gameState.hasInfo(
                                host.gameState.infoCounter)) {
                            host.binding.infoHintButton
                                    .setEnabled(false);
                        }
                        SoundPlayer.play(R.raw.hint);
                    }
                }
                break;
            default:
                // Any code other than 0, 1 or 2 lands here. With no URL for the entry nothing
                // opens, but the button sound still plays.
                DataEntry currentEntry = host.gameState.getEntry();
                String wikiUrl = AppConfig.getInstance().getItemUrl(
                        host.requireContext(),
                        currentEntry);
                if (wikiUrl != null) {
                    DeveloperContact.openUrl(
                            host.requireActivity(), wikiUrl);
                }
                SoundPlayer.play(R.raw.button);
                break;
        }
    }
}
