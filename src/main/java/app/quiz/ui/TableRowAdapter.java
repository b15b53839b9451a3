/*
 * Supplies the rows of a table screen to a RecyclerView, each row showing one DataEntry from the
 * owning TableFragment. onCreateViewHolder inflates the descriptor's item layout and looks up one
 * view per table field. onBindViewHolder picks the entry through the fragment's sortedIds and
 * sortOrder and writes each field's text or image into those views. The item count comes from
 * tableData, so the fragment's data, sortedIds and tableState must be set before rows are bound.
 */
package app.quiz.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.quiz.views.ScalableTextView;
import data.TableDescriptor;
import data.TableField;
import modes.TableMode;
import app.quiz.DataEntry;
import support.DeveloperContact;

public final class TableRowAdapter extends RecyclerView.Adapter<TableRowHolder>
{
	public final TableFragment owner;
	public final Context context;
	public final TableMode tableMode;
	public final int layoutId;
	public final LayoutInflater inflater;
	
	public TableRowAdapter(TableFragment owner, Context context, TableMode tableMode)
	{
		super();
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.tableMode = tableMode;
		this.layoutId = ((TableDescriptor) tableMode.descriptor).itemLayoutId;
	}
	
	
	@Override
	public final int getItemCount()
	{
		return this.owner.tableData.size();
	}
	
	
	/**
	 * Rows map through sortedIds, read forwards when sortOrder is 2 and backwards otherwise;
	 * with 5 ids, position 0 shows id index 4 in reverse order.
	 */
	@Override
	public final void onBindViewHolder(TableRowHolder holder, int position)
	{
		final TableFragment owner = this.owner;
		DataEntry entry;
		// Without sorted ids, or for a position outside them, the first entry is shown instead, or
		// nothing when tableData is empty.
		if (owner.sortedIds == null || position < 0 || position >= owner.sortedIds.length)
			entry = owner.tableData.entries.size() > 0 ? (DataEntry) owner.tableData.entries.get(0) : null;
		else
		{
			final int id = owner.sortedIds[owner.tableState.sortOrder == 2 ? position : owner.sortedIds.length - position - 1];
			entry = owner.tableData.getEntry(id);
		}
		
		
		if (entry != null)
		{
			TableRowHolder rowHolder = holder;
			TableMode state = this.tableMode;
			
			// Field index f lines up with fieldViews[f] from onCreateViewHolder. Fields that
			// getField returns as null are skipped in both places.
			for (int f = 0, n = ((TableDescriptor) state.descriptor).fields.length; f < n; ++f)
			{
				TableField field = state.getField(f);
				if (field == null)
					continue;
				
				View view = rowHolder.fieldViews[f];
				
				Context context = this.context;
				// TextView is tested first, so the ScalableTextView branch only runs for views
				// that are not TextViews.
				if (view instanceof TextView)
					((TextView)view).setText(entry.getText(context, field.key));
				else if (view instanceof ScalableTextView)
					((ScalableTextView)view).setText(entry.getText(context, field.key));
				else if (view instanceof ImageView)
				{
					int resId = entry.getResId(field.key);
					((ImageView)view).setImageResource(resId);
				}
			}
		}
		else
			DeveloperContact.logError("entry == null at position = %d", position);
	}
	
	
	@Override
	public final TableRowHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = this.inflater.inflate(this.layoutId, parent, false);
		
		TableMode state = this.tableMode;
		// The array is sized to all descriptor fields so its indexes match field indexes. Entries
		// stay null for null fields, and findViewById can also return null, in which case binding
		// writes nothing for that field.
		View[] views = new View[((TableDescriptor) state.descriptor).fields.length];
		
		for (int f = 0; f < views.length; ++f)
		{
			TableField field = state.getField(f);
			if (field != null)
				views[f] = itemView.findViewById(field.viewId);
		}
		
		return new TableRowHolder(this, itemView, views);
	}
}
