/*
 * Ties a promo-grid row to its adapter. A tap looks up the PromoApp at the holder's current
 * position and opens that package's store page.
 */
package app.debug;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bindings.IconLabelBinding;
import catalog.PromoApp;
import com.dralerex.maps.R;
import quiz.main.SoundPlayer;
import support.DeveloperContact;

/**
 * A row of the promo grid; a tap opens the app's store page.
 */
public final class ModeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final IconLabelBinding binding;

    public ModeViewHolder(ItemAdapter adapter, IconLabelBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // The holder listens on the whole row root, so any tap on the cell counts.
        binding.root.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // adapter.basis must hold a PromoApp array here, or the cast throws.
        PromoApp[] apps = (PromoApp[]) adapter.basis;
        int position = getBindingAdapterPosition();
        // getBindingAdapterPosition gives -1 while the row is unbound or being removed. Such taps,
        // and stale ones past the end, are dropped without a sound.
        if (position < 0 || position >= apps.length) {
            return;
        }
        SoundPlayer.play(R.raw.button);
        DeveloperContact.openMarket(view.getContext(), apps[position].getPackageName());
    }
}
