/*
 * Shows one table mode as a scrolling list with a row of column buttons that change its sort.
 * onCreate looks up the TableState named by the "mode-name" argument, clears every column's cached
 * order and calls updateSortState, which turns the state's sortColumnId into sortedIds by loading
 * that column's integer-array resource once and caching it on the column. onCreateView gives each
 * non-null column a button, listening for clicks only where the column has an order array, then
 * builds the TableRowAdapter and restores the saved scroll position. A click changes sortOrder and
 * sortColumnId on the shared TableState, refreshes sortedIds, rebinds the list and swaps the arrow
 * icons, and onPause writes the scroll position and state back through MenuRepository.
 */
package app.quiz.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.maps.R;

import app.quiz.QuizDatabase;
import decoration.SpacingDecoration;
import androidx.appcompat.content.res.AppCompatResources;
import data.MenuRepository;
import modes.TableColumn;
import modes.TableMode;
import modes.TableState;
import quiz.main.SoundPlayer;
import types.QuestionTypes;

public class TableFragment extends BaseQuizFragment implements ScreenInfo, View.OnClickListener {

	public static final int DEFAULT_INDEX = 0;

	/** Table layout state, looked up by the "mode-name" argument. */
	public TableState tableState;

	/**
	 * Entry database of the table mode, taken from tableState in onCreate.
	 */
	public QuizDatabase tableData;

	/** Button that can toggle sorting. A null element can be also present! */
	public Button[] sortButtons;

	/** Cached order of the current sort column, or null when there is none. */
	public int[] sortedIds;

	/**
	 * Set in onCreateView and cleared in onDestroyView; onClick and onPause check it for null
	 * before use.
	 */
	public RecyclerView tableList;


	/**
	 * Shown on every sortable button whose column is not the current sort column.
	 */
	public Drawable iconSortUpDown; // @drawable/icon_sort_up_down
	/**
	 * Shown on the current sort column when sortOrder is anything other than 2.
	 */
	public Drawable iconSortDown;   // @drawable/icon_sort_down
	/**
	 * Shown on the current sort column when sortOrder is 2.
	 */
	public Drawable iconSortUp;     // @drawable/icon_sort_up

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tableState = (TableState) MenuRepository.getState(
				getArguments().getString("mode-name"));
		tableData = ((TableMode) tableState.mode).database;

		// clear cached column order
		TableColumn[] columns = ((TableMode) tableState.mode).columns;
		// cachedOrder is kept on the mode's column objects rather than on this fragment, so
		// clearing it makes updateSortState reload the order array from resources.
		for (int i = 0; i < columns.length; i++)
			columns[i].cachedOrder = null;

		// Has to run after the cache is cleared, so sortedIds reflects the restored sort
		// column.
		updateSortState();

		// cache icons
		iconSortUpDown = AppCompatResources.getDrawable(requireContext(), R.drawable.icon_sort_up_down);
		iconSortUp = AppCompatResources.getDrawable(requireContext(), R.drawable.icon_sort_up);
		iconSortDown = AppCompatResources.getDrawable(requireContext(), R.drawable.icon_sort_down);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout comes from the mode, so it must contain R.id.table_list and the buttonId of
		// each column.
		final View rootView = inflater.inflate(((TableMode) tableState.mode).layoutRes, container, false);
		tableList = rootView.findViewById(R.id.table_list);
		if (tableList == null)
			throw new NullPointerException("TableFragment: onCreateView(): R.id.table_list is missing");

		// init buttons
		final int N = ((TableMode) tableState.mode).columns.length;
		// Indexes match the columns; an index whose getColumn returns null keeps a null button,
		// which onClick never matches and updateSortIcons skips.
		sortButtons = new Button[((TableMode) tableState.mode).columns.length];
		
		for (int i = 0; i < N; i++) {

			TableColumn column = tableState.getColumn(i);
			if (column == null) continue;

			// set label
			final Button button = sortButtons[i] = rootView.findViewById(column.buttonId);
			String label = requireContext().getString(column.labelRes);
			// a single word stays on one line
			if (button.getMaxLines() > 1 && !label.contains(" "))
				button.setMaxLines(1);
			button.setText(label);
			// Columns without an order array get no listener, so a click can never make them the
			// sort column.
			if (column.orderArrayRes != 0)
				button.setOnClickListener(this);
		}
		
		// Needs sortButtons filled, so it runs after the loop.
		updateSortIcons();

		// create adapter
		final TableRowAdapter adapter = new TableRowAdapter(this, requireContext(), (TableMode) tableState.mode);

		// set up list
		final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
		final SpacingDecoration listSpacing = new SpacingDecoration(tableList.getContext());
		tableList.setLayoutManager(layoutManager);
		tableList.addItemDecoration(listSpacing);
		tableList.setAdapter(adapter);

		// scroll lists
		if (savedInstanceState == null && ((TableMode) tableState.mode).keepScroll) {
			// Only on a fresh creation with keepScroll; position 0 is skipped since the list
			// starts there, and a stored position at or past the item count, e.g. 40 with 30 rows,
			// is ignored.
			int x = tableState.scrollPosition;
			if (x > 0 && x < adapter.getItemCount())
				tableList.scrollToPosition(x);
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		iconSortDown = null;
		iconSortUp = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared with the view; onClick and updateSortIcons return early on a null sortButtons.
		sortButtons = null;
		tableList = null;
	}

	@Override
	public void onPause() {
		super.onPause();

		// store scroll
		if (((TableMode) tableState.mode).keepScroll) {
			if (tableList != null && tableList.getLayoutManager() instanceof LinearLayoutManager) {
				// The first visible row is what onCreateView scrolls back to on the next fresh
				// creation.
				int x = ((LinearLayoutManager) tableList.getLayoutManager()).findFirstVisibleItemPosition();
				tableState.scrollPosition = x;
			}
		}
		// Saved on every pause, so the sort column and order persist even when keepScroll is off.
		MenuRepository.save(tableState);
	}

	// ========================================
	// Fragment override
	// ========================================


	@Override
	public int getTitleRes() {
		// Falls back to R.string.Table when there is no state yet or the mode's title resource is
		// 0.
		int nameRes = tableState != null ? ((TableMode) tableState.mode).titleRes : 0;
		return nameRes != 0 ? nameRes : R.string.Table;
	}

	@Override
	public String getScreenName() {
		Bundle args = getArguments();
		return args != null ? args.getString("mode-name") : "Table";
	}

	@Override
	public boolean showsProgress() {
		return false;
	}

	@Override
	public boolean keepsToolbarView() {
		return false;
	}

	// ========================================
	// sorting
	// ========================================
	
	@Override
	public void onClick(View view) {
		if (sortButtons == null) return;

		// check if button is valid
		boolean isValidButton = false;
		// Finds the clicked button by identity and stops at the first match; a click on any other
		// view leaves isValidButton false.
		for (int i = sortButtons.length-1; i >= 0; i--) {
			if (sortButtons[i] != view) continue;
			TableState state = tableState;
			TableColumn column = state.getColumn(i);
			if (column != null && column.orderArrayRes != 0) // can sort
				isValidButton = true;
			else
				isValidButton = false;

			// Clicking the current sort column toggles its order through QuestionTypes.orderIndex,
			// while clicking another column selects it and starts with order 2, which
			// updateSortIcons shows as the up icon.
			if (isValidButton) {

				// update sort state
				if (column.id == state.sortColumnId)
					// same column, flip sort
					state.sortOrder = (QuestionTypes.orderIndex(state.sortOrder) == 1)? 3 : 2;
				else {
					// different column, use ascending
					state.sortOrder = 2;
					state.sortColumnId = column.id;
				}
			}

			break;
		}

		// Nothing is re-sorted when no sortable button matched or the list view is gone.
		if (isValidButton && tableList != null && tableList.getAdapter() != null) {

			// sort list
			updateSortState();
			// Rebinds every row after sortedIds has changed.
			tableList.getAdapter().notifyDataSetChanged();
			updateSortIcons();
		}
		// Plays for any click while the buttons exist, even one that changed nothing.
		SoundPlayer.play(R.raw.button);
	}

	/**
	 * Resolves sortColumnId by scanning the mode's columns by id, not by index; a negative id, an
	 * id with no column, or a column without an order array all leave sortedIds null.
	 */
	public void updateSortState() {
		final TableState state = tableState;
		final int columnId = state.sortColumnId;
		TableColumn sortColumn = null;
		if (columnId >= 0) {
			TableColumn[] columns = ((TableMode) state.mode).columns;
			for (int i = 0, N = columns.length; i < N; i++) {
				TableColumn column = columns[i];
				if (column.id == columnId) {
					sortColumn = column;
					break;
				}
			}
		}

		if (sortColumn != null) {
			// sort by column
			Context context = requireContext();
			int orderRes = sortColumn.orderArrayRes;
			int[] order = null;
			if (orderRes != 0) {
				// Loaded from resources once per column, until onCreate clears the cache again.
				if (sortColumn.cachedOrder == null)
					sortColumn.cachedOrder = context.getResources().getIntArray(orderRes);
				order = sortColumn.cachedOrder;
			}
			// A sort column without an order array also leaves sortedIds null.
			sortedIds = order;
		} else
			sortedIds = null;
	}

	/**
	 * Buttons of null or unsortable columns are skipped and keep the icon they already have.
	 */
	public void updateSortIcons() {
		if (sortButtons == null) return;

		// get current sort column
		int sortColumnId = tableState.sortColumnId;
		int sortOrder = tableState.sortOrder;
		for (int i = sortButtons.length-1; i >= 0; i--) {
			TableColumn column = tableState.getColumn(i);
			if (column == null || column.orderArrayRes == 0)
				continue;

			// get icon for button
			Drawable icon  = (column.id != sortColumnId)
					? iconSortUpDown
					: (sortOrder == 2) ? iconSortUp : iconSortDown;
			sortButtons[i].setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
		}
	}

}
