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

public final class AnswerAdapter extends RecyclerView.Adapter<LetterViewHolder>
{
	public final TableFragment owner;
	public final Context context;
	public final TableMode question;
	public final int layoutId;
	public final LayoutInflater inflater;
	
	public AnswerAdapter(TableFragment owner, Context context, TableMode question)
	{
		super();
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.question = question;
		this.layoutId = ((TableDescriptor) question.descriptor).itemLayoutId;
	}
	
	
	@Override
	public final int getItemCount()
	{
		return this.owner.tableData.size();
	}
	
	
	/**
	 * Rows map through sortColumnIds, read forwards when sortOrder is 2 and backwards otherwise;
	 * with 5 ids, position 0 shows id index 4 in reverse order.
	 */
	@Override
	public final void onBindViewHolder(LetterViewHolder holder, int position)
	{
		final TableFragment owner = this.owner;
		DataEntry entry;
		if (owner.sortColumnIds == null || position < 0 || position >= owner.sortColumnIds.length)
			entry = owner.tableData.entries.size() > 0 ? (DataEntry) owner.tableData.entries.get(0) : null;
		else
		{
			final int id = owner.sortColumnIds[owner.tableState.sortOrder == 2 ? position : owner.sortColumnIds.length - position - 1];
			entry = owner.tableData.getEntry(id);
		}
		
		
		if (entry != null)
		{
			LetterViewHolder letterHolder = (LetterViewHolder)holder;
			TableMode state = this.question;
			
			for (int f = 0, n = ((TableDescriptor) state.descriptor).fields.length; f < n; ++f)
			{
				TableField field = state.getField(f);
				if (field == null)
					continue;
				
				View view = letterHolder.letterViews[f];
				
				Context context = this.context;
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
	public final LetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = this.inflater.inflate(this.layoutId, parent, false);
		
		TableMode state = this.question;
		// Views are indexed by field position; a null field leaves a null slot, which
		// onBindViewHolder skips.
		View[] views = new View[((TableDescriptor) state.descriptor).fields.length];
		
		for (int f = 0; f < views.length; ++f)
		{
			TableField field = state.getField(f);
			if (field != null)
				views[f] = itemView.findViewById(field.viewId);
		}
		
		return new LetterViewHolder(this, itemView, views);
	}
}
