package app.quiz.ui;

import android.view.DragEvent;
import android.view.View;

import com.dralerex.maps.R;

import support.DeveloperContact;
import quiz.main.SoundPlayer;

/** Drag and drop handling for the views of a match quiz. */
public final class MatchDragListener implements View.OnDragListener {

	/**
	 * Position of the last drag start, used to tell a real move from a touch that did not move.
	 */
	public float lastX, lastY;

	/**
	 * The fragment whose binding, view model and frames every drag event reads and changes.
	 */
	public final MatchModeFragment owner;


	public MatchDragListener(MatchModeFragment matchModeFragment) {
		this.owner = matchModeFragment;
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
			// questionIndex must be within questionFrames, and answerIndex within answerFrames.
			owner.questionFrames[questionIndex].setVisibility(View.INVISIBLE);
		} else {
			final int answerIndex = localState.answerIndex;
			if (answerIndex >= 0)
				owner.answerFrames[answerIndex].setVisibility(View.INVISIBLE);
		}

		// also hide hint
		owner.binding.buttonCheck.setVisibility(View.INVISIBLE);

		// The DragData is the drag's local state, shared by every listening view for the whole
		// drag, so the flag stops the others from hiding again.
		localState.dropped = true;
	}

	/** helper method to handle drag, for dropping/ending */
	public boolean handleDrag(View view, DragEvent event) {
		// Returning false on ACTION_DRAG_STARTED means Android sends this view no further events
		// for that drag.
		if (owner.binding == null || owner.viewModel == null || owner.viewModel.done)
			return false;
		if (owner.inputDisabled)
			return false;
		if (!(event.getLocalState() instanceof DragData)) {
			DeveloperContact.log("onDrag(): unknown local state");
			return false;
		}

		boolean handled = false;
		switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				// don't start if invalid
				if (view == owner.binding.answerBox && ((DragData) event.getLocalState()).questionIndex < 0)
					return false;

				owner.tintBackground(view, owner.dragHighlightFilter);
				handled = true;
				break;

			case DragEvent.ACTION_DRAG_LOCATION:
				handled = true;
				break;

			case DragEvent.ACTION_DROP:
				// check if drop location is valid
				if (view == owner.binding.rootView) return false;
				else if (view != owner.binding.answerBox && !(view.getTag() instanceof Integer))
					return false;

				// perform drop
				DragData dropState = (DragData) event.getLocalState();
				// -1 means a drop on the answer panel; any other value is the tag of the target
				// view.
				int preferredIndex = view == owner.binding.answerBox ? -1 : (int) view.getTag();
				owner.viewModel.placeAnswer(dropState.answerIndex, preferredIndex);
				SoundPlayer.play(R.raw.right);
				handled = true;
				break;

			case DragEvent.ACTION_DRAG_ENDED:
				// revert to default colour
				owner.tintBackground(view, owner.matchBackgroundFilter);

				// re-show views if not dropped
				if (!event.getResult()) {
					// getResult is false when no view accepted the drop, so updateLiveData(true)
					// restores the views hidden during the drag.
					owner.viewModel.updateLiveData(true);
				}

				handled = true;
				break;

			case DragEvent.ACTION_DRAG_ENTERED:
				// drag entered a drop location
				owner.tintBackground(view, owner.currentDragHighlightFilter);
				handled = true;
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				// change background back to the drag highlight
				owner.tintBackground(view, owner.dragHighlightFilter);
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
		if (this.owner.inputDisabled)
			return false;

		switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				// The start position is kept so a location event at exactly the same coordinates
				// does not count as movement.
				lastX = event.getX();
				lastY = event.getY();
				break;

			case DragEvent.ACTION_DRAG_LOCATION:
				// only hide views if the drag moves
				if (event.getX() != lastX || event.getY() != lastY)
					hideDraggedViews(event);
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				// Leaving a view hides the dragged views even if no location event showed
				// movement.
				hideDraggedViews(event);
				break;
			default:
				break;
		}


		// Every event ends in handleDrag, even after the views are hidden here.
		return handleDrag(view, event);
	}


}
