package app.quiz.ui;

import android.view.View;

import databinding.ItemModeBinding;
import recycler.ItemViewHolder;

/**
 * Holds one mode item view and handles clicks on it.
 */
public final class ModeItemViewHolder extends ItemViewHolder  implements View.OnClickListener {
    public final SelectionAdapter adapter;

    public ModeItemViewHolder(final SelectionAdapter adapter, final ItemModeBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        binding.root.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        // Each item opens the mode at its position; the host is expected to be a FlashcardsFragment,
        // or the cast fails.
        if (getAdapterPosition() >= 0) ((FlashcardsFragment) adapter.host).launchQuiz(getAdapterPosition());
    }

}
