/*
 * RecyclerView adapter that builds tab labels for a TabsView from the entries of a
 * TablePagerFragment. host and source are stored as plain objects and cast where they are used.
 * host is read as a TabsView for styling and selection, and source as a TablePagerAdapter for the
 * count and the owning table. The only constructor sets mode to 1, and each switch has only a
 * default branch, so every method takes that path.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.maps.R;
import com.dralerex.quiz.views.TabsView;

import androidx.appcompat.widget.AppCompatTextView;

import modes.TableMode;
import app.quiz.DataEntry;
import app.view.TabViewHolder;
import tabs.TabsProvider;

public final class SelectionAdapter extends RecyclerView.Adapter<TabViewHolder>
{
	public final Object host;

	public final Object source;

	public final int mode;

	public SelectionAdapter(TabsView host, TabsProvider source)
	{
		this.mode = 1;
		this.host = host;
		this.source = source;
	}

	@Override
	public final int getItemCount()
	{
		switch (mode)
		{
			default:
			{
				// The count comes straight from the pager adapter, so there is one tab per page.
				TablePagerAdapter source = (TablePagerAdapter) this.source;
				return source.getItemCount();
			}
		}
	}

	@Override
	public final void onBindViewHolder(TabViewHolder item, int position)
	{
		int mode = this.mode;

		TablePagerAdapter source;
		TablePagerFragment table;
		TableMode tableMode;
		DataEntry selectedEntry;
		String name;
		CharSequence text;
		TabViewHolder tabHolder;
		TabsView tabsView;

		switch (mode)
		{
			default:
			{
				tabHolder = item;

				source = (TablePagerAdapter) this.source;
				table = source.owner;

				// The label falls back to the position number when the row has no entry or its
				// text is empty; for example, position 3 with empty text shows "3". The key field
				// is the table mode's keyName, or "name" when that is null.
				selectedEntry = table.getEntryAt(position);
				if (selectedEntry == null)
				{
					text = String.valueOf(position);
				}
				else
				{
					tableMode = (TableMode) table.tableState.mode;
					name = tableMode.keyName;
					if (name == null)
					{
						name = "name";
					}

					Context context = table.requireContext();
					text = selectedEntry.getText(context, name);
					if (text.length() == 0)
					{
						text = Integer.toString(position);
					}
				}

				TextView textView = tabHolder.textView;
				textView.setText(text);
				tabsView = (TabsView) host;
				// The selected state drives the colour state list set up in onCreateViewHolder.
				boolean selected = (position == tabsView.selectedPosition);
				textView.setSelected(selected);

				break;
			}
		}
	}

	@Override
	public final TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		switch (mode)
		{
			default:
			{
				Context context = parent.getContext();
				AppCompatTextView textView = new AppCompatTextView(context, null);
				RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

				textView.setLayoutParams(layoutParams);
				TabsView host = (TabsView) this.host;
				// A zero resource id means no text appearance is applied, so the view keeps its
				// defaults.
				if (host.tabTextAppearanceResId != 0)
				{
					textView.setTextAppearance(parent.getContext(), host.tabTextAppearanceResId);
				}

				if (host.hasSelectedTabColor)
				{
					// The colour is read after the text appearance is applied, so the unselected
					// colour in the state list is the appearance's colour.
					int textColor = textView.getCurrentTextColor();
					ColorStateList stateList = TabsView.createTabColorStateList(
						textColor,
						host.selectedTabColor);
					textView.setTextColor(stateList);
				}

				textView.setGravity(Gravity.CENTER);
				textView.setPaddingRelative(
					host.tabPaddingStart,
					host.tabPaddingTop,
					host.tabPaddingEnd,
					host.tabPaddingBottom);
				// tabMode is used directly as the maximum line count, and longer labels are cut
				// with an ellipsis at the end.
				textView.setMaxLines(host.tabMode);
				textView.setEllipsize(TextUtils.TruncateAt.END);

				if (host.fixedTabCount > 0) // Apply equal spacing
				{
					// Each tab gets the same fixed width; for example, a parent 1080 pixels wide
					// with 4 tabs gives 270 each. Before the parent is measured its width is 0,
					// which limits every tab to a width of 0.
					int dimension = parent.getMeasuredWidth();
					int tabWidth = dimension / host.fixedTabCount;
					textView.setMaxWidth(tabWidth);
					textView.setMinWidth(tabWidth);
				}

				int tabBackgroundResId = host.tabBackgroundResId;
				if (tabBackgroundResId != 0)
				{
					textView.setBackgroundResource(tabBackgroundResId);
				}

				TabViewHolder result = new TabViewHolder(this, textView);

				return result;
			}
		}
	}
}
