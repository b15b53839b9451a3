package app.quiz.ui;

import recycler.ItemViewHolder;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.dralerex.maps.R;
import data.TableMode;
import quiz.main.SoundPlayer;

/**
 * Row holder for the table list; a tap opens a pager at the tapped row.
 */
public final class LetterViewHolder extends ItemViewHolder implements View.OnClickListener
{
	public final View[] letterViews;
	public final AnswerAdapter adapter;
	
	public LetterViewHolder(AnswerAdapter adapter, View itemView, View[] letterViews)
	{
		super(itemView);
		
		this.adapter = adapter;
		this.letterViews = letterViews;
		itemView.setOnClickListener(this);
	}
	
	
	@Override
	public final void onClick(View v)
	{
		final int pos = getAdapterPosition();
		// A negative adapter position means the row is no longer bound, so the tap is ignored.
		if (pos < 0)
			return;
		
		
		TableFragment owner = this.adapter.owner;
		
		
		final FragmentManager mgr = owner.L() ? owner.D() : null;
		
		// The transaction is only committed when state exists, the fragment is attached and has a
		// view, and the manager check passes.
		if (owner.tableState != null && mgr != null && owner.W != null && !mgr.L())
		{
			BackStackRecord transaction = new BackStackRecord(mgr);
			transaction.b = R.anim.slide_in_right;
			transaction.c = R.anim.slide_out_left;
			transaction.d = R.anim.slide_in_left;
			transaction.e = R.anim.slide_out_right;
			
			TableMode table = owner.tableState;
			int[] ids = owner.sortColumnIds;
			int titleRes = owner.f();
			
			
			final TablePagerFragment fragment = new TablePagerFragment();
			
			Bundle b = new Bundle();
			b.putInt("init-position", pos);
			b.putString("mode-name", table.getName());
			b.putIntArray("sorted-ids", ids);
			b.putInt("title-res", titleRes);
			
			// The bundle carries the values needed to rebuild the pager; the direct field
			// assignments serve the current instance.
			fragment.o0(b);
			fragment.tableMode = table;
			fragment.sortColumnIds = ids;
			
			transaction.l(R.id.container, fragment, null);
			transaction.p = true;
			transaction.c(null);
			transaction.e(false);
			SoundPlayer.play(R.raw.button);
		}
	}
}
