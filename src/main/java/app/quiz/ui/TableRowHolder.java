/*
 * Holds one table row's field views and opens a TablePagerFragment at the row that was tapped.
 * onClick replaces the container with the pager and hands it the row position, mode name, sorted
 * ids and title resource, both as Bundle arguments and as direct fields, then adds the change to
 * the back stack.
 */
package app.quiz.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.dralerex.maps.R;
import modes.TableState;
import quiz.main.SoundPlayer;

public final class TableRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	public final View[] fieldViews;
	public final TableRowAdapter adapter;
	
	public TableRowHolder(TableRowAdapter adapter, View itemView, View[] fieldViews)
	{
		super(itemView);
		
		this.adapter = adapter;
		this.fieldViews = fieldViews;
		itemView.setOnClickListener(this);
	}
	
	
	@Override
	public final void onClick(View v)
	{
		// A negative position means the holder is not bound to any adapter row, for example while
		// it is being removed, so the tap is ignored.
		final int pos = getBindingAdapterPosition();
		if (pos < 0)
			return;
		
		
		TableFragment owner = this.adapter.owner;
		
		
		final FragmentManager mgr = owner.isAdded() ? owner.getParentFragmentManager() : null;
		
		// Navigation only runs while the fragment is attached and has a view, and before the
		// manager has saved its state, since committing after the state is saved throws
		// IllegalStateException.
		if (owner.tableState != null && mgr != null && owner.getView() != null && !mgr.isStateSaved())
		{
			FragmentTransaction transaction = mgr.beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
					R.anim.slide_in_left, R.anim.slide_out_right);
			
			TableState table = owner.tableState;
			int[] ids = owner.sortedIds;
			int titleRes = owner.getTitleRes();
			
			
			final TablePagerFragment fragment = new TablePagerFragment();
			
			Bundle b = new Bundle();
			// The pager gets the same position and sortedIds the adapter used, so it opens on the
			// entry the row showed.
			b.putInt("init-position", pos);
			b.putString("mode-name", table.getName());
			b.putIntArray("sorted-ids", ids);
			b.putInt("title-res", titleRes);
			
			fragment.setArguments(b);
			// Direct fields are lost when the fragment is re-created, while the Bundle arguments
			// are restored with it.
			fragment.tableState = table;
			fragment.sortedIds = ids;
			
			transaction.replace(R.id.container, fragment, null);
			transaction.setReorderingAllowed(true);
			transaction.addToBackStack(null);
			transaction.commit();
			SoundPlayer.play(R.raw.button);
		}
	}
}
