/*
 * Lists every entry of a table mode in a RecyclerView with sortable column header buttons, and
 * opens an entry dialog when a row is tapped. onCreate looks up the mode by the "mode-name"
 * argument, clears each column's cached order and computes orderIndices from the mode's
 * sortColumn; onCreateView then wires the header buttons and the adapter. Rows map positions to
 * entries through findEntry, which reads orderIndices forward or backward by sortOrder, or uses
 * list order without an ordering. Header taps change sortColumn and sortOrder on the shared
 * TableMode, then recompute the ordering and refresh rows and icons.
 */
package com.dralerex.quiz.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralerex.quiz.R;
import com.dralerex.quiz.Sounds;
import com.dralerex.quiz.data.Entry;
import com.dralerex.quiz.data.EntryList;
import com.dralerex.quiz.dialogs.EntryDialog;
import com.dralerex.quiz.game.Mode;
import com.dralerex.quiz.game.Modes;
import com.dralerex.quiz.game.TableConfig;
import com.dralerex.quiz.game.TableMode;
import com.dralerex.quiz.ui.ModeFragment;
import com.dralerex.quiz.ui.ModeInfo;
import com.dralerex.quiz.utils.ResUtils;
import com.dralerex.quiz.views.ScalableTextView;

public class TableFragment extends ModeFragment implements ModeInfo, View.OnClickListener
{
	/**
	 * Sort column, sort order and scroll position are written to this mode object, not to the
	 * fragment.
	 */
	public TableMode tableModel;
	public EntryList            entryList;
	/**
	 * Entry indices in display order for the sorted column; null means plain list order.
	 */
	public int[]           orderIndices;
	/**
	 * Header buttons indexed by column position, with a null slot for a null column; the array
	 * itself is null while there is no view.
	 */
	public Button[]        answerButtons;
	public Drawable        sortIcon;
	public Drawable        sortAscIcon;
	public Drawable        sortDescIcon;

	public Unbinder unbinder;
	@BindView(R.id.table_list) public RecyclerView mList;

	@Override
	public int getType()
	{
		return R.string.Table;
	}

	@Override
	public String getModeName()
	{
		Bundle args = this.getArguments();
		// Falls back to "Table" without arguments, although onCreate needs them.
		return args != null ? args.getString("mode-name") : "Table";
	}


	public class TableAdapter extends RecyclerView.Adapter
	{
		public final Context     context;
		public final TableMode tableModel;
		public final LayoutInflater inflater;
		public final int layoutResId;

		public TableAdapter(Context context, TableMode tableModel)
		{
			this.inflater      = LayoutInflater.from(context);
			this.context       = context;
			this.tableModel    = tableModel;
			// The config must be a TableConfig; its itemLayout is inflated for every row.
			this.layoutResId   = ((TableConfig)tableModel.config).itemLayout;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View layout = inflater.inflate(layoutResId, parent, false);
			// One slot per column; a slot stays null for a null column or an id missing from the
			// row layout, and null slots match no branch in onBindViewHolder.
			View[] cells = new View[tableModel.getColumnCount()];
			for (int i = 0; i < cells.length; i++) {
				TableConfig.Column column = tableModel.getColumn(i);
				cells[i] = column != null ? layout.findViewById(column.cellId) : null;
			}
			return new TableViewHolder(layout, cells);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			TableViewHolder tableViewHolder = (TableViewHolder)holder;
			Entry item = findEntry(position);
			if (item != null) {
				for (int i = 0, c = tableModel.getColumnCount(); i < c; i++) {
					TableConfig.Column column =
						tableModel.getColumn(i);
					if (column == null) {
						continue;
					}
					// The column key selects a resource id from the entry: content type 2 goes
					// through ResUtils.getText, any other type through getString, and an ImageView
					// takes the value as a drawable resource.
					int value = item.getValue(column.key);
					int contentType =
						item.getContentType(column.key);
					View cell = tableViewHolder.cells[i];
					if (cell instanceof TextView) {
						CharSequence text = contentType == 2 ?
							ResUtils.getText(context, value) :
							ResUtils.getString(context, value);
						((TextView)cell).setText(text);
					} else if (cell instanceof ScalableTextView) {
						CharSequence text = contentType == 2 ?
							ResUtils.getText(context, value) :
							ResUtils.getString(context, value);
						((ScalableTextView)cell).setText(text);
					} else if (cell instanceof ImageView) {
						((ImageView)cell).setImageResource(value);
					}
				}
			} else {
				a.b.k.t.b("entry == null at position = %d", new Object[]{position});
			}
		}

		@Override
		public int getItemCount()
		{
			// The count comes from the whole entry list, not from orderIndices, so positions
			// beyond the ordering array fall back to the entry at that position in findEntry.
			return entryList.getCount();
		}


		public class TableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
		{
			public final View[] cells;

			public TableViewHolder(View holder, View[] cells)
			{
				super(holder);
				this.cells = cells;
				holder.setOnClickListener(this);
			}

			@Override
			public void onClick(View v)
			{
				// A negative adapter position means the holder has no current row, so the tap is
				// ignored.
				int position = getAdapterPosition();
				if (position < 0) {
					return;
				}

				TableFragment fragment = TableFragment.this;
				Entry entry = findEntry(position);
				androidx.fragment.app.FragmentManager field = fragment.getFragmentManager();
				// The dialog opens only with a view present, state not yet saved (showing after a
				// save would fail), and no fragment already tagged "dialog", so a double tap opens
				// one dialog.
				if (entry != null && field != null && fragment.getView() != null && !field.isStateSaved() &&
					field.findFragmentByTag("dialog") == null)
				{
					Mode td = fragment.tableModel;
					if (a.b.k.t.w_2 == null) {
						throw null;
					}
					EntryDialog detailDialog = new EntryDialog();
					Bundle args = new Bundle();
					// The dialog receives the mode name and entry id as arguments and the entry
					// object directly.
					args.putString("mode-name", td.config.name);
					args.putInt("id", entry.id);
					detailDialog.setArguments(args);
					detailDialog.entry = entry;
					detailDialog.show(field, "dialog");
					Sounds.play(R.raw.button);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(
			R.layout.fragment_table,
			container, false);
		unbinder = ButterKnife.bind(this, v);

		// Each column's buttonId finds its header; only sortable headers get a click listener.
		int numColumns = tableModel.getColumnCount();
		answerButtons = new Button[tableModel.getColumnCount()];
		for (int i = 0; i < numColumns; i++) {
			TableConfig.Column column = tableModel.getColumn(i);
			if (column != null) {
				Button button = (Button) v.findViewById(column.buttonId);
				answerButtons[i] = button;
				button.setText(column.title);
				if (column.isSortable()) {
					button.setOnClickListener(this);
				}
			}
		}
		// The buttons exist now, so updateSortIcons gets past its null check.
		updateSortIcons();

		Context context = requireContext();
		TableAdapter adapter = new TableAdapter(context, tableModel);

		LinearLayoutManager layoutManager = new LinearLayoutManager(
			requireContext(), LinearLayoutManager.VERTICAL, false);

		DividerItemDecoration divider =
			new DividerItemDecoration(mList.getContext(), DividerItemDecoration.VERTICAL);

		mList.setLayoutManager(layoutManager);
		mList.addItemDecoration(divider);
		mList.setAdapter(adapter);
		// Scroll is restored only on first creation; position 0 is skipped and an out-of-range
		// value such as 40 with 30 rows is ignored.
		if (savedInstanceState == null && tableModel.keepsPosition()) {
			int startPosition = tableModel.position;
			if (startPosition > 0 && startPosition < adapter.getItemCount()) {
				mList.scrollToPosition(startPosition);
			}
		}

		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Arguments must contain "mode-name", and the mode found must be a TableMode.
		String modeName = getArguments().getString("mode-name");
		tableModel = (TableMode)Modes.get(modeName);
		TableConfig config = (TableConfig)tableModel.config;

		entryList = config.entryList;
		// Cached orders are cleared, so updateOrderIndices reloads the ordering arrays from
		// resources.
		for (TableConfig.Column column : config.columns) {
			column.order = null;
		}
		updateOrderIndices();

		// A neutral icon for unsorted columns, an up icon for ascending and a down icon for
		// descending.
		sortIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.icon_sort_up_down);
		sortAscIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.icon_sort_up);
		sortDescIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.icon_sort_down);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// With the buttons gone, onClick and updateSortIcons do nothing until the view is rebuilt.
		answerButtons = null;
		unbinder.unbind();
		unbinder = null;
	}

	@Override
	public void onDestroy() { super.onDestroy(); sortDescIcon = sortAscIcon = null; }

	@Override
	public void onPause()
	{
		super.onPause();
		if (tableModel.keepsPosition()) {
			if (mList != null && mList.getLayoutManager()
				instanceof LinearLayoutManager)
			{
				// Saved on the shared mode; an empty list yields a negative position, which
				// onCreateView's startPosition check skips.
				tableModel.position = ((LinearLayoutManager)mList.getLayoutManager())
					.findFirstVisibleItemPosition();
			}
		}
	}

	public final void updateOrderIndices()
	{
		// sortColumn holds a column id, not a column position, so the matching column is searched
		// for by id.
		TableConfig.Column columnInfo = null;
		int columnId = tableModel.sortColumn;
		if (columnId >= 0) {
			for (TableConfig.Column column : ((TableConfig) tableModel.config).columns) {
				if (column.id == columnId) {
					columnInfo = column;
					break;
				}
			}
		}

		if (columnInfo != null) {
			Context context = requireContext();
			int[] ordering = null;
			// The ordering is an integer array resource loaded once per column and cached on it; a
			// column with orderRes 0 leaves orderIndices null, and rows then follow list order in
			// either direction.
			if (columnInfo.orderRes != 0) {
				if (columnInfo.order == null) {
					columnInfo.order = context.getResources()
						.getIntArray(columnInfo.orderRes);
				}
				ordering = columnInfo.order;
			}
			orderIndices = ordering;
		} else {
			orderIndices = null;
		}
	}

	public final void updateSortIcons()
	{
		if (answerButtons == null) {
			return;
		}

		TableMode t = tableModel;
		int columnId = t.sortColumn;
		TableMode.SortOrder sortOrder = t.sortOrder;
		// Columns that are null or not sortable keep their current drawable; the icon is placed on
		// the left of the header text.
		for (int i = answerButtons.length; --i >= 0;) {
			TableConfig.Column column =
				tableModel.getColumn(i);
			if (column == null || !column.isSortable()) {
				continue;
			}

			Drawable icon;
			if (column.id != columnId) {
				icon = sortIcon;
			} else {
				icon = sortOrder == TableMode.SortOrder.ASCENDING ?
					sortAscIcon : sortDescIcon;
			}
			answerButtons[i].setCompoundDrawablesWithIntrinsicBounds(
				icon, null, null, null);
		}
	}

	@Override public void onClick(View button)
	{
		if (answerButtons == null) {
			return;
		}
		for (int i = answerButtons.length; --i >= 0;) {
			// The tapped header is found by identity among the header buttons.
			if (answerButtons[i] != button) {
				continue;
			}

			boolean sortChanged = false;
			TableMode table = tableModel;
			TableConfig.Column column = table.getColumn(i);
			if (table == null) {
				throw null;
			}
			if (column != null && column.isSortable()) {
				sortChanged = true;
				int columnId = column.id;
				// On the same column the order becomes DESCENDING when the current order's value
				// is 1, otherwise ASCENDING; a new column always starts ascending.
				if (columnId == table.sortColumn) {
					TableMode.SortOrder newOrder = TableMode.SortOrder.ASCENDING;
					if (table.sortOrder.value == 1) {
						newOrder = TableMode.SortOrder.DESCENDING;
					}
					table.sortOrder = newOrder;
				} else {
					table.sortOrder = TableMode.SortOrder.ASCENDING;
					table.sortColumn = columnId;
				}
			}

			// Every row may now show a different entry, so the whole adapter is refreshed once an
			// adapter is attached.
			if (sortChanged && mList != null &&
				mList.getAdapter() != null)
			{
				updateOrderIndices();
				mList.getAdapter().notifyDataSetChanged();
				updateSortIcons();
			}
			break;
		}
		// The click sound plays for every header tap, even one that changes nothing.
		Sounds.play(R.raw.button);

	}

	/**
	 * With an ordering, position p reads orderIndices[p], or orderIndices[length - p - 1] when not
	 * ascending: with 5 indices, descending position 0 reads orderIndices[4]. Without an ordering,
	 * or past its end, the entry at the same list position is used, and null beyond the list.
	 */
	private Entry findEntry(int position)
	{
		Entry entry;
		if (orderIndices != null && position >= 0 &&
			position < orderIndices.length)
		{
			int entryIndex = position;
			// descending order reads the ordering array backwards
			if (tableModel.sortOrder != TableMode.SortOrder.ASCENDING) {
				entryIndex = orderIndices.length - entryIndex - 1;
			}
			entry = entryList.getEntry(orderIndices[entryIndex]);
		} else {
			entry = entryList.entries.size() <= position ?  null :
				entryList.entries.get(position);
		}
		return entry;
	}
}
