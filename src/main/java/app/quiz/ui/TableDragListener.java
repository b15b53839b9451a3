package app.quiz.ui;

import android.view.DragEvent;
import android.view.View;

import com.dralerex.maps.R;

import support.DeveloperContact;
import quiz.main.SoundPlayer;

/** Drag and drop handling for the views of a match quiz. */
public final class TableDragListener implements View.OnDragListener {

	/**
	 * Position of the last drag start, used to tell a real move from a touch that did not move.
	 */
	public float lastX, lastY;

	public final MatchModeFragment owner, table;


	public TableDragListener(MatchModeFragment matchModeFragment) {
		this.owner = matchModeFragment;
		this.table = matchModeFragment;
	}

	/** Hides the dragged views and the hint, once per drag. */
	public void hideDraggedViews(DragEvent event) {
		final Object localObj = event.getLocalState();
		// The views are hidden only once per drag; the dropped flag in the shared DragData records
		// that it happened.
		if (!(localObj instanceof DragData) || owner.binding == null) return;

		// don't hide if it already happened
		DragData localState = (DragData) localObj;
		if (localState.dropped) return;

		// hide the dragged question or answer
		final int questionIndex = localState.questionIndex;
		// A question index of 0 or more means a question is being dragged; otherwise the answer
		// index is checked.
		if (questionIndex >= 0) {
			owner.questionFrames[questionIndex].setVisibility(View.INVISIBLE);
		} else {
			final int answerIndex = localState.answerIndex;
			if (answerIndex >= 0)
				owner.answerFrames[answerIndex].setVisibility(View.INVISIBLE);
		}

		// also hide hint
		owner.binding.buttonCheck.setVisibility(View.INVISIBLE);

		localState.dropped = true;
	}

	/** helper method to handle drag, for dropping/ending */
	public boolean handleDrag(View view, DragEvent event) {
		if (table.binding == null || table.viewModel == null || table.viewModel.done)
			return false;
		if (table.interactionEnabled)
			return false;
		if (!(event.getLocalState() instanceof DragData)) {
			DeveloperContact.log("onDrag(): unknown local state");
			return false;
		}

		boolean handled = false;
		switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				// don't start if invalid
				if (view == table.binding.answerBox && ((DragData) event.getLocalState()).questionIndex < 0)
					return false;

				table.tintBackground(view, table.dragHighlightFilter);
				handled = true;
				break;

			case DragEvent.ACTION_DRAG_LOCATION:
				handled = true;
				break;

			case DragEvent.ACTION_DROP:
				// check if drop location is valid
				if (view == table.binding.rootView) return false;
				else if (view != table.binding.answerBox && !(view.getTag() instanceof Integer))
					return false;

				// perform drop
				DragData dropState = (DragData) event.getLocalState();
				// -1 means a drop on the answer panel; any other value is the tag of the target
				// view.
				int preferredIndex = view == table.binding.answerBox ? -1 : (int) view.getTag();
				table.viewModel.placeAnswer(dropState.answerIndex, preferredIndex);
				SoundPlayer.play(R.raw.right);
				handled = true;
				break;

			case DragEvent.ACTION_DRAG_ENDED:
				// revert to default colour
				table.tintBackground(view, table.matchBackgroundFilter);

				// re-show views if not dropped
				if (!event.getResult()) {
					table.viewModel.updateLiveData(true);
				}

				handled = true;
				break;

			case DragEvent.ACTION_DRAG_ENTERED:
				// drag entered a drop location
				table.tintBackground(view, table.currentDragHighlightFilter);
				handled = true;
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				// change background back to the drag highlight
				table.tintBackground(view, table.dragHighlightFilter);
				handled = true;
				break;
		}
		return handled;
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {
		// Runs the same checks as handleDrag before reading the drag position.
		if (this.owner.binding == null || this.owner.viewModel == null || this.owner.viewModel.done)
			return false;
		if (this.owner.interactionEnabled)
			return false;

		switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				lastX = event.getX();
				lastY = event.getY();
				break;

			case DragEvent.ACTION_DRAG_LOCATION:
				// only hide views if the drag moves
				if (event.getX() != lastX || event.getY() != lastY)
					hideDraggedViews(event);
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				hideDraggedViews(event);
				break;
			default:
				break;
		}


		// Every event ends in handleDrag, even after the views are hidden here.
		return handleDrag(view, event);
	}


}
