/*
 * Turns gestures on one answer slot of a MatchModeFragment into play actions, reading the
 * fragment's binding, viewModel and inputDisabled state on every event. A single tap on a filled
 * slot places that answer with target -1 and plays the right sound, while scrolling or a long
 * press starts a drag through MatchModeFragment.startDrag. Taps are ignored when the view is gone,
 * the round is done or input is disabled.
 */
package app.quiz.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dralerex.maps.R;

import quiz.main.SoundPlayer;

public final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    public ItemGestureListener(final MatchModeFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * The fragment whose state is read on each gesture, and the slot index this listener was
     * created for.
     */
    public final MatchModeFragment fragment;
    public final int position;

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // Returns false even though a drag may have started, so the scroll itself is reported
        // unhandled.
        startDrag();
        return false;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        // A null binding means the fragment's view is gone, so the tap is not handled.
        if (fragment.binding != null) {
            if (fragment.viewModel != null && !fragment.viewModel.done) {
                // While inputDisabled is set, taps are ignored and reported unhandled.
                if (fragment.inputDisabled)
                    return false;
                else {
                    final var answer = fragment.viewModel.getAnswer(position);
                    // A negative answer means the slot is empty; the tap is still reported handled
                    // but changes nothing.
                    if (answer >= 0) {
                        fragment.viewModel.placeAnswer(answer, -1);
                        SoundPlayer.play(R.raw.right);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
        startDrag();
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        // Claims the press only when the slot holds an answer, for example answer 2 gives true and
        // -1 gives false.
        return fragment.viewModel != null && fragment.viewModel.getAnswer(position) >= 0;
    }

    // Begins dragging the answer shown at this position.
    public void startDrag() {
        if (fragment.binding != null) {
            if (fragment.viewModel != null && !fragment.viewModel.done) {
                if (fragment.inputDisabled)
                    return;
                else {
                    final var answer = fragment.viewModel.getAnswer(position);
                    // Unlike a tap, this does not check that the answer is non-negative before
                    // handing it over.
                    MatchModeFragment.startDrag(fragment, answer, position);
                }
            }
        }
    }
}
