/*
 * Enables the game-over continue button only while the observed hint count reaches minRequired, so
 * 60 hints against a cost of 50 enables it. Owner must be a GameOverFragment, and an update
 * arriving after its binding is cleared is dropped.
 */
package app.quiz.ui;

import androidx.lifecycle.Observer;

import app.binding.FragmentGameOverBinding;

public final class ContinueButtonObserver implements Observer {
    public final Object owner;
    public final int minRequired;

    public ContinueButtonObserver(int minRequired, Object owner) {
        this.owner = owner;
        this.minRequired = minRequired;
    }

    @Override
    public final void onChanged(Object obj) {
        GameOverFragment gameOverFragment = (GameOverFragment) owner;
        // The value must be a non-null Integer, because unboxing a null throws.
        int hints = (Integer) obj;
        FragmentGameOverBinding binding = gameOverFragment.binding;
        if (binding != null) {
            binding.buttonContinue.setEnabled(
                    hints >= minRequired);
        }
    }
}
