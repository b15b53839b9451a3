/*
 * Feeds the table pager one TableItemFragment page per entry in the owner's database, each told
 * its entry through "mode-name" and "id" arguments.
 */
package app.quiz.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.quiz.DataEntry;
import app.quiz.QuizDatabase;
import tabs.TabsProvider;

public final class TablePagerAdapter extends FragmentStateAdapter implements TabsProvider {

	public final TablePagerFragment owner;


	// ========================================
	// constructor
	// ========================================

	public TablePagerAdapter(TablePagerFragment owner, Fragment rootFragment) {
		// Pages live in rootFragment's child manager and follow its view lifecycle, so the adapter
		// can only be built once that view exists.
		super(rootFragment.getChildFragmentManager(), rootFragment.getViewLifecycleOwner().getLifecycle());
		this.owner = owner;

	}


	@Override
	public int getItemCount() {
		QuizDatabase tableData = owner.tableData;
		return tableData != null ? tableData.size() : 0;
	}

	/** The page of the entry at this position, in the table's order. */
	@Override
	public Fragment createFragment(int position) {
		DataEntry entry = owner.getEntryAt(position);
		Bundle args = new Bundle();
		args.putString("mode-name", owner.tableState.getName());
		// A position with no entry from getEntryAt, e.g. when sortedIds is null, gets id 0.
		args.putInt("id", entry != null ? entry.id : 0);
		TableItemFragment fragment = new TableItemFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
