/*
 * Pages through a table's entries one per screen, in the order given by the "sorted-ids" argument,
 * with a tab strip kept in step. onCreate takes the TableState and ids from the arguments unless
 * they were already set, and enables the options menu only for modes with wiki support.
 * onCreateView builds the binding, attaches a TablePagerAdapter and jumps to "init-position" on
 * first creation. getEntryAt maps a page to an entry, and each page change invalidates the menu so
 * onPrepareOptionsMenu re-checks the current entry's wiki tag.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dralerex.maps.R;
import com.dralerex.quiz.views.TabsView;

import app.binding.FragmentTablePagerBinding;
import app.quiz.DataEntry;
import app.quiz.QuizDatabase;
import app.widget.util.DelegatingHandler;
import support.DeveloperContact;
import data.MenuRepository;
import modes.TableMode;
import modes.TableState;
import quiz.main.SoundPlayer;
import config.AppConfig;

public class TablePagerFragment extends Fragment implements ScreenInfo {

	public static final int DEFAULT_INDEX = 0;

	/** Table layout state, looked up by the "mode-name" argument. */
	public TableState tableState;

	/** Entries of the table, copied from {@link #tableState}. */
	public QuizDatabase tableData;

	/** Entry ids in pager order, from the "sorted-ids" argument. */
	public int[] sortedIds;

	public FragmentTablePagerBinding pagerBinding;

	// whether the wiki menu item is enabled
	public boolean wikiEnabled;


	// ========================================
	// init
	// ========================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			// Fields already set before onCreate are kept; only missing ones come from the
			// arguments.
			if (tableState == null)
				tableState = (TableState) MenuRepository.getState(args.getString("mode-name"));
			if (sortedIds == null)
				sortedIds = args.getIntArray("sorted-ids");
		}
		if (tableState != null)
			tableData = ((TableMode) tableState.mode).database;

		// show options menu
		setHasOptionsMenu(tableState != null && ((TableMode) tableState.mode).wikiEnabled);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.wiki_options, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_table_pager, container, false);

		// missingId follows the lookups so the exception names the first view absent: the pager,
		// else the tab layout.
		int missingId = R.id.pager;
		ViewPager2 pager = (ViewPager2) AppConfig.findChildViewById(rootView, R.id.pager);
		if (pager != null) {
			missingId = R.id.tab_layout;
			TabsView tabLayout = (TabsView) AppConfig.findChildViewById(rootView, R.id.tab_layout);
			if (tabLayout != null) {
				// Holds the root, pager and tabs.
				pagerBinding = new FragmentTablePagerBinding((LinearLayout) rootView, pager, tabLayout);
				if (tableState != null) {

					// This fragment is both owner and root, so the pages are its child fragments,
					// tied to this view's lifecycle.
					TablePagerAdapter adapter = new TablePagerAdapter(this, this);
					pagerBinding.pager.setAdapter(adapter);
					TabsView tabs = pagerBinding.tabLayout;
					ViewPager2 viewPager = pagerBinding.pager;
					tabs.setTabsProvider(adapter);
					tabs.setViewPager(viewPager);
					// Keeps the tab strip following the pager during a swipe, not only when a page
					// settles.
					viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
						@Override
						public void onPageScrolled(int position, float offset, int offsetPixels) {
							tabs.updateScrollPosition(position, offset);
						}
					});

					Bundle args = getArguments();
					// Only on first creation; after a restore ViewPager2 keeps its own page.
					if (args != null && savedInstanceState == null)
						pagerBinding.pager.setCurrentItem(args.getInt("init-position"), false);

					// add receiver
					if (tableState != null && ((TableMode) tableState.mode).wikiEnabled) {
						// Each new page may or may not have a wiki tag, so the menu is invalidated
						// to rerun onPrepareOptionsMenu.
						pagerBinding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
							@Override
							public void onPageSelected(int position) {
								requireActivity().invalidateOptionsMenu();
							}
						});
					}
				}
				return pagerBinding.root;
			}
		}
		// Reached when the pager or the tab layout is missing from fragment_table_pager.
		String resourceName = rootView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so the menu callbacks see no view and back off.
		pagerBinding = null;
	}


	// ========================================
	// selection
	// ========================================


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_wiki && pagerBinding != null) {
			DataEntry itemAtPos = getEntryAt(pagerBinding.pager.getCurrentItem());

			// An entry without a wiki tag opens nothing and plays no sound, yet the item still
			// counts as handled.
			if (DelegatingHandler.hasWikiTag(itemAtPos)) {
				FragmentActivity activity = getActivity();
				if (activity != null) {
					String name = AppConfig.getHandler().getLocalizedName(activity, itemAtPos);
					// No wiki is opened when the handler gives no localized name.
					if (name != null)
						DeveloperContact.openWiki(activity, name);
				}

				SoundPlayer.play(R.raw.button);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem wikiItem = menu.findItem(R.id.menu_wiki);
		// Recomputed for the current page each time the menu is prepared, which the page-change
		// callback triggers.
		wikiEnabled = pagerBinding != null && DelegatingHandler.hasWikiTag(getEntryAt(pagerBinding.pager.getCurrentItem()));
		if (wikiItem != null)
			wikiItem.setEnabled(wikiEnabled);
	}


	// ========================================
	// content provider functions
	// ========================================

	@Override
	public int getTitleRes() {
		Bundle args = getArguments();
		// Defaults to R.string.Table when there are no arguments or no "title-res".
		return args != null ? args.getInt("title-res", R.string.Table) : R.string.Table;
	}

	@Override
	public String getScreenName() {
		Bundle args = getArguments();
		return args != null ? "Pager" + args.getString("mode-name") : "PagerTable";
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
	// static helper
	// ========================================

	public DataEntry getEntryAt(int page) {
		int[] ids;
		// Returns null for a null id array or a page outside it.
		if (sortedIds == null || page < 0 || page >= (ids = sortedIds).length)
			return null;
		// sortOrder 2 reads the ids front to back, and any other value reverses them, e.g. with 5
		// ids page 1 maps to ids[3].
		page = ids[tableState.sortOrder == 2 ? page : ids.length - page - 1];
		// page now holds an entry id, not a position.
		return tableData.getEntry(page);
	}
}
