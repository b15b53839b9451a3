package app.quiz.ui;

import android.view.MotionEvent;
import android.view.View;

/** Kind 0 starts dragging an answer view, any other kind feeds the touch to the question gesture detectors. */
public final class TableTouchListener implements View.OnTouchListener {

	/**
	 * 0 starts a drag, any other value forwards the touch to the gesture detectors.
	 */
	public int kind;
	public final MatchModeFragment table;


	// ========================================
	// constructor
	// ========================================

	public TableTouchListener(MatchModeFragment table, int kind) {
		this.kind = kind;
		this.table = table;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Touches are ignored when there is no binding, no view model, the quiz is done, or
		// interactionEnabled is set.
		if (this.table.binding == null || this.table.viewModel == null || this.table.viewModel.done)
			return false;
		if (this.table.interactionEnabled)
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
						MatchModeFragment.startDrag(table, tag, -1) : false;
			default:
				// A tag outside the gesture detector array is ignored instead of throwing.
				if (tag < 0 || tag >= this.table.gestureDetectors.length)
					return false;
				return this.table.gestureDetectors[tag].onTouchEvent(event);
		}
	}

	public TableTouchListener(MatchModeFragment table, int kind, int extra) {
		// Every kind other than 1 is turned into 0, and extra is ignored.
		this(table, kind != 1 ? 0 : 1);
	}
}
