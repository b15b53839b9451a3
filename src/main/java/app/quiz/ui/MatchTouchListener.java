package app.quiz.ui;

import android.view.MotionEvent;
import android.view.View;

/** Kind 0 starts dragging an answer view, any other kind feeds the touch to the question gesture detectors. */
public final class MatchTouchListener implements View.OnTouchListener {

	/**
	 * 0 starts a drag, any other value forwards the touch to the gesture detectors.
	 */
	public int kind;
	public final MatchModeFragment fragment;


	// ========================================
	// constructor
	// ========================================

	public MatchTouchListener(MatchModeFragment fragment, int kind) {
		// kind is not final, so it can change after construction and switch the branch used by
		// later touches.
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Touches are ignored when there is no binding, no view model, the quiz is done, or
		// inputDisabled is set.
		if (this.fragment.binding == null || this.fragment.viewModel == null || this.fragment.viewModel.done)
			return false;
		if (this.fragment.inputDisabled)
			return false;

		// validate tag
		Object tagObj = view.getTag();
		// The view's Integer tag is the index of its answer or question; views without one are not
		// handled.
		if (!(tagObj instanceof Integer))
			return false;
		int tag = (int) tagObj;

		switch (kind) {
			case 0:
				// start drag only when finger is down
				return event.getActionMasked() == MotionEvent.ACTION_DOWN ?
						MatchModeFragment.startDrag(fragment, tag, -1) : false;
			default:
				// A tag outside the gesture detector array is ignored instead of throwing.
				if (tag < 0 || tag >= this.fragment.gestureDetectors.length)
					return false;
				// The detector's own result decides whether the touch is consumed.
				return this.fragment.gestureDetectors[tag].onTouchEvent(event);
		}
	}

	/**
	 * The extra argument only selects this overload; kind 1 is kept and every other kind becomes
	 * 0.
	 */
	public MatchTouchListener(MatchModeFragment fragment, int kind, int extra) {
		// Every kind other than 1 is turned into 0, and extra is ignored.
		this(fragment, kind != 1 ? 0 : 1);
	}
}
