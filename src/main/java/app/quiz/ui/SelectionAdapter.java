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

import a1.o0_2;
import a1.p1_2;
import a1.z0_2;
import bindings.FlashcardBinding;
import config.AppConfig;
import data.TableMode;
import k.h1_2;
import app.quiz.DataEntry;
import tabs.ItemSource;
import tabs.TabViewHolder;

/**
 * One adapter with two uses, chosen by mode. 0 is flashcard items, where source is a
 * LayoutInflater and host a FlashcardsFragment. 1 is tabs, where source is a TablePagerAdapter and
 * host a TabsView.
 */
public final class SelectionAdapter extends o0_2
{
	public final Object host;

	public final Object source;

	public final int mode;

	public SelectionAdapter(FlashcardsFragment host, Context context)
	{
		this.mode = 0;
		this.host = host;
		this.source = LayoutInflater.from(context);
	}

	public SelectionAdapter(TabsView host, ItemSource source)
	{
		this.mode = 1;
		this.host = host;
		this.source = source;
	}

	@Override
	public final int a()
	{
		switch (mode)
		{
			case 0:
			{
				FlashcardsFragment self = (FlashcardsFragment) host;
				int defaultMode = FlashcardsFragment.DEFAULT_MODE;
				throw null;
			}
			default:
			{
				TablePagerAdapter source = (TablePagerAdapter) this.source;
				return source.getItemCount();
			}
		}
	}

	@Override
	public final void e(p1_2 item, int position)
	{
		int mode = this.mode;

		FlashcardsFragment self;
		int defaultMode;

		TablePagerAdapter source;
		int defaultIndex;
		TablePagerFragment table;
		TableMode tableMode;
		DataEntry selectedEntry;
		String name;
		CharSequence text;
		TabViewHolder tabVH;
		TabsView self2;

		switch (mode)
		{
			case 0:
			{
				ModeItemViewHolder holder = (ModeItemViewHolder) item;
				self = (FlashcardsFragment) host;
				defaultMode = FlashcardsFragment.DEFAULT_MODE;
				throw null;
			}
			default:
			{
				tabVH = (TabViewHolder) item;

				source = (TablePagerAdapter) this.source;
				defaultIndex = TablePagerFragment.DEFAULT_INDEX;
				table = source.owner;

				selectedEntry = table.getTableAt(position);
				// Tabs without an entry, or whose entry text is empty, are labelled with their
				// position.
				if (selectedEntry == null)
				{
					text = String.valueOf(position);
				}
				else
				{
					tableMode = (TableMode) table.tableMode.value;
					name = tableMode.keyName;
					// Falls back to the "name" field when the table mode gives no key.
					if (name == null)
					{
						name = "name";
					}

					Context context = table.l0();
					text = selectedEntry.getText(context, name);
					if (text.length() == 0)
					{
						text = Integer.toString(position);
					}
				}

				TextView textView = tabVH.textView;
				textView.setText(text);
				self2 = (TabsView) host;
				// The selected state drives the colour state list set up in f.
				boolean selected = (position == self2.selectedPosition);
				textView.setSelected(selected);

				break;
			}
		}
	}

	@Override
	public final p1_2 f(RecyclerView parent, int viewType)
	{
		switch (mode)
		{
			case 0:
			{
				LayoutInflater inflater = (LayoutInflater) source;
				View view = inflater.inflate(R.layout.item_flashcard, parent, false);
				int id;
				ImageView dogImage;
				TextView dogName;
				if (((dogImage = (ImageView) AppConfig.findChild(
					view,
					id = R.id.dog_image)) != null) &&
				     ((dogName = (TextView) AppConfig.findChild(view, id = R.id.dog_name)) != null))
				{
					CardView card = (CardView) view;
					FlashcardBinding binding = new FlashcardBinding(card, dogImage, dogName, 0);
					ModeItemViewHolder result = new ModeItemViewHolder(this, binding);

					return result;
				}

				String resName = view.getResources().getResourceName(id);
				throw new NullPointerException("Missing required view with ID: ".concat(resName));
			}
			default:
			{
				Context context = parent.getContext();
				h1_2 textView = new h1_2(context, null);
				z0_2 layoutParams = new z0_2(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

				textView.setLayoutParams(layoutParams);
				TabsView host = (TabsView) this.host;
				if (host.tabLayoutResId != 0)
				{
					textView.setTextAppearance(parent.getContext(), host.tabLayoutResId);
				}

				if (host.hasSelectedTabColor)
				{
					int textColor = textView.getCurrentTextColor();
					ColorStateList stateList = TabsView.createTabColorStateList(
						textColor,
						host.selectedTabColor);
					textView.setTextColor(stateList);
				}

				textView.setGravity(Gravity.CENTER);
				// The arguments go in setPaddingRelative's start, top, end, bottom order, so
				// tabPaddingEnd lands on the top edge and tabPaddingTop on the end edge.
				textView.setPaddingRelative(
					host.tabPaddingStart,
					host.tabPaddingEnd,
					host.tabPaddingTop,
					host.tabPaddingBottom);
				// tabMode is used as the maximum line count, and longer text ends with an
				// ellipsis.
				textView.setMaxLines(host.tabMode);
				textView.setEllipsize(TextUtils.TruncateAt.END);

				if (host.fixedTabCount > 0) // Apply equal spacing
				{
					int dimension = parent.getMeasuredWidth();
					// Integer division, e.g. 1000 px across 3 tabs gives 333 px each, with 1 px
					// left over. It depends on the parent already being measured; a width of 0
					// yields 0-width tabs.
					int tabWidth = dimension / host.fixedTabCount;
					textView.setMaxWidth(tabWidth);
					textView.setMinWidth(tabWidth);
				}

				int tabItemResId = host.tabItemResId;
				if (tabItemResId != 0)
				{
					textView.setBackgroundResource(tabItemResId);
				}

				TabViewHolder result = new TabViewHolder(this, textView);

				return result;
			}
		}
	}
}
