package app.quiz.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dralerex.maps.R;

import quiz.main.SoundPlayer;

/**
 * Routes touch gestures on one answer slot of a MatchModeFragment; a long press or a scroll starts
 * a drag, and a single tap places the answer directly.
 */
public final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    public ItemGestureListener(final MatchModeFragment view, final int position) {
        this.view = view;
        this.position = position;
    }

    public final MatchModeFragment view;
    public final int position;

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // Returning false leaves the scroll unconsumed, so the drag starts without the detector
        // claiming the event.
        dispatchTap();
        return false;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        if (view.binding != null) {
            if (view.viewModel != null && !view.viewModel.done) {
                // While interactionEnabled is set, taps are ignored and reported unhandled.
                if (view.interactionEnabled)
                    return false;
                else {
                    final var answer = view.viewModel.getAnswer(position);
                    // A negative answer means the slot is empty, so nothing is placed, yet the tap
                    // is still consumed.
                    if (answer >= 0) {
                        view.viewModel.placeAnswer(answer, -1);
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
        dispatchTap();
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        // Only slots holding an answer accept the down event; otherwise the detector gets no
        // further events for this gesture.
        return view.viewModel != null && view.viewModel.getAnswer(position) >= 0;
    }

    // Begins dragging the answer shown at this position.
    public void dispatchTap() {
        if (view.binding != null) {
            if (view.viewModel != null && !view.viewModel.done) {
                if (view.interactionEnabled)
                    return;
                else {
                    final var answer = view.viewModel.getAnswer(position);
                    MatchModeFragment.startDrag(view, answer, position);
                }
            }
        }
    }
}
