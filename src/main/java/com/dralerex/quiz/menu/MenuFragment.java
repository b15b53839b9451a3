/*
 * Shows a quiz menu as a RecyclerView: either the top level, with one entry per group followed by
 * three fixed entries, or the entries of the single group named in the arguments. onCreate builds
 * the entry list once. Each onCreateView copies and rearranges it, inserting spacers and choosing
 * a span count and span lookup, into a MenuLayout.Plan whose entries feed MenuAdapter. Holder
 * clicks come back through onItemClick, which opens the entry at that position. layoutPlan and the
 * EventBus registration exist only between onCreateView and onDestroyView, and the handlers check
 * layoutPlan for null before acting.
 */
package com.dralerex.quiz.menu;

import a.b.k.t;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.quiz.core.R;
import app.quiz.core.Settings;
import app.quiz.core.Sounds;
import app.quiz.core.data.Group;
import app.quiz.core.data.GroupCatalog;
import app.quiz.core.dialog.ResetProgressDialog;
import app.quiz.core.event.ResetProgressEvent;
import app.quiz.core.fragment.BaseFragment;
import app.quiz.core.fragment.TitledScreen;
import app.quiz.core.menu.ButtonEntry;
import app.quiz.core.menu.EvenSpanLookup;
import app.quiz.core.menu.GroupEntry;
import app.quiz.core.menu.MainButtonEntry;
import app.quiz.core.menu.MainExtraEntry;
import app.quiz.core.menu.MainFooterEntry;
import app.quiz.core.menu.MenuEntry;
import app.quiz.core.menu.MenuLayout;
import app.quiz.core.menu.ModeEntry;
import app.quiz.core.menu.OddSpanLookup;
import app.quiz.core.menu.PatternSpanLookup;
import app.quiz.core.menu.QuizEntry;
import app.quiz.core.menu.ResetProgressHolder;
import app.quiz.core.menu.SpacerEntry;
import app.quiz.core.menu.WideSpanLookup;
import app.quiz.core.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Menu screen for either the top level (group is null) or one group; the entry list is built once
 * in onCreate and rearranged into a grid or list layout in onCreateView.
 */
public class MenuFragment extends BaseFragment implements TitledScreen, MenuEntry.Listener {

    /**
     * Bound by ButterKnife in onCreateView and set back to null when the unbinder runs in
     * onDestroyView.
     */
    @BindView(R.id.list_modes)
    public RecyclerView mItemList;

    /**
     * Full entry list built in onCreate; it survives view recreation because onCreateView copies
     * it before inserting spacers.
     */
    public List<MenuEntry> items;
    /**
     * Null outside the view's lifetime; its entries, not items, are the adapter's list and what
     * click positions index, spacers included.
     */
    public MenuLayout.Plan layoutPlan;
    public Group group;
    /**
     * Set from the opened entry's result to block further clicks, and reset on each new view.
     */
    public boolean navigating;
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        MenuLayout plan = t.d();
        Group current = group;
        List<MenuEntry> items = this.items;
        boolean grid = ScreenUtils.isWideScreen(getActivity());

        GridLayoutManager.SpanSizeLookup listener = null;
        int spansCount = 1;
        ArrayList<MenuEntry> changedItems = null;

        int size = items.size();
        // size counts the entries before the final three, so a top level with 5 groups has 8 items
        // and size 5.
        size -= 3;
        // Group screens, and a top level with no groups, stay a single vertical column.
        if (current != null || size <= 0) {
            layoutPlan = new MenuLayout.Plan(spansCount, items, listener);
        } else {
            if (grid) {
                // r says how many groups are left over for the last row of three, e.g. size 4
                // gives r 1.
                int r = size % 3;
                if (r == 1) {
                    spansCount = 3;
                    changedItems = new ArrayList<>(items);
                    // The spacer at size is inserted first so that index size - 1 still points
                    // just before the last group; with size 4 the order becomes g0, g1, g2,
                    // spacer, g3, spacer, then the fixed entries.
                    changedItems.add(size, SpacerEntry.INSTANCE);
                    changedItems.add(size - 1, SpacerEntry.INSTANCE);
                    items = changedItems;
                } else if (r == 2) {
                    // With size 5 the spacers make the order g0, g1, g2, spacer, g3, g4, spacer,
                    // then the fixed entries, laid out over 6 spans by WideSpanLookup.
                    listener = new WideSpanLookup(plan, size);
                    spansCount = 6;
                    changedItems = new ArrayList<>(items);
                    changedItems.add(size, SpacerEntry.INSTANCE);
                    changedItems.add(size - 2, SpacerEntry.INSTANCE);
                    items = changedItems;
                } else {
                    // Every row is full, so no spacer or lookup is needed, and the three fixed
                    // entries fill the last row.
                    spansCount = 3;
                }
            } else if (plan.pattern != null) {
                // Used here only to size plan2d for the worst case: each group adds at most three
                // entries and the final row adds three more; it is set to 12 afterwards.
                spansCount = size * 3;
                int[] plan2d = new int[spansCount + 3];
                changedItems = new ArrayList<>(plan2d.length);
                int itemType;
                int lineCounter = 0;
                // l indexes the pattern once per row, while i advances by one or two groups per
                // row.
                for (int i = 0, l = 0; i < size; i++, l++) {
                    if (l < plan.pattern.length) {
                        itemType = plan.pattern[l];
                    } else {
                        // Once the pattern is used up, the remaining groups are paired two per
                        // row.
                        itemType = 2;
                    }

                    // A row type larger than the groups left, or outside 1..2, falls back to a
                    // single centred group; e.g. type 2 with one group left becomes 1.
                    if (itemType > (size - i) || itemType > 2 || itemType <= 0) {
                        itemType = 1;
                    }

                    if (itemType == 1) {
                        changedItems.add(SpacerEntry.INSTANCE);
                        changedItems.add(items.get(i));
                        changedItems.add(SpacerEntry.INSTANCE);

                        // A single group row spans 3 + 6 + 3 = 12, with the group centred between
                        // two spacers.
                        plan2d[lineCounter] = 3;
                        lineCounter++;
                        plan2d[lineCounter] = 6;
                        lineCounter++;
                        plan2d[lineCounter] = 3;
                        lineCounter++;
                    } else {
                        changedItems.add(items.get(i));
                        changedItems.add(items.get(i + 1));

                        // A paired row spans 6 + 6 = 12.
                        plan2d[lineCounter] = 6;
                        lineCounter++;
                        plan2d[lineCounter] = 6;
                        lineCounter++;

                        i++;
                    }
                }

                // the last three items share the final row
                for (int i = 0; i < 3; i++, lineCounter++) {
                    changedItems.add(items.get(size + i));
                    // Each fixed entry spans 4, so the three fill the 12-span row.
                    plan2d[lineCounter] = 4;
                }

                // plan2d[k] is the span of changedItems entry k, and unused trailing slots stay 0;
                // size 3 with pattern {1} gives spans 3, 6, 3, 6, 6, 4, 4, 4.
                listener = new PatternSpanLookup(plan, plan2d);
                items = changedItems;
                spansCount = 12;
            } else if (size % 2 == 0) {
                // An even count leaves the list unchanged; EvenSpanLookup sizes it over 6 spans.
                listener = new EvenSpanLookup(plan, size);
                spansCount = 6;
            } else {
                // With size 3 the spacers give g0, g1, spacer, g2, spacer, then the fixed entries,
                // centring the unpaired last group.
                listener = new OddSpanLookup(plan, size);
                spansCount = 12;
                changedItems = new ArrayList<>(items);
                changedItems.add(size, SpacerEntry.INSTANCE);
                changedItems.add(size - 1, SpacerEntry.INSTANCE);
                items = changedItems;
            }

            // set final layout plan
            layoutPlan = new MenuLayout.Plan(spansCount, items, listener);
        }

        LinearLayoutManager finalLayoutManager;
        // A span count of 1 means a plain vertical list; a grid without a lookup gives every entry
        // one span.
        if (layoutPlan.spanCount > 1) {
            finalLayoutManager = new GridLayoutManager(requireContext(), layoutPlan.spanCount);
            if (layoutPlan.spanSizeLookup != null) {
                ((GridLayoutManager) finalLayoutManager).setSpanSizeLookup(layoutPlan.spanSizeLookup);
            }
        } else {
            finalLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,
                    false);
        }

        // The adapter reads the arranged entries, so view types and click positions both follow
        // the spacer-expanded order.
        final RecyclerView.Adapter adapter = new MenuAdapter(requireContext(), layoutPlan.entries);

        mItemList.setLayoutManager(finalLayoutManager);
        mItemList.setAdapter(adapter);
        // Reset so that a view recreated after an earlier navigation accepts clicks again.
        navigating = false;
        // Registers for events such as ResetProgressEvent; onDestroyView unregisters, keeping the
        // two balanced over the view's lifetime.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The unbinder clears mItemList; it is set to null so it is not reused across views.
        unbinder.unbind();
        unbinder = null;
        // Clearing the plan turns later reset events and clicks into no-ops until the next
        // onCreateView.
        layoutPlan = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Find or build the list of items
        String groupName = getArguments().getString("group-name");
        GroupCatalog g = t.e();
        group = (groupName != null) ? g.findGroup(groupName) : null;
        MenuLayout plan = t.d();
        Group current = group;

        ArrayList<MenuEntry> items = new ArrayList<>(16);
        if (current == null) {
            // The three fixed entries are added after the groups, which is what the size - 3 rule
            // in onCreateView relies on.
            for (Group child : Collections.unmodifiableList(Arrays.asList(t.e().groups))) {
                items.add(new GroupEntry(child));
            }
            items.add(new MainButtonEntry());
            items.add(new MainExtraEntry());
            items.add(new MainFooterEntry());
        } else {
            // Group screens get their entries from fillGroup and are always shown as one column.
            plan.fillGroup(items, current);
        }
        this.items = items;
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public int getTitleRes() {
        Group g = group;
        // The top level falls back to the game name title.
        return (g != null) ? g.titleRes : R.string.game_name;
    }

    @Override
    public String getScreenName() {
        Group g = group;
        return (g != null) ? g.name : "MainMenu";
    }

    @Subscribe
    public void onResetProgress(ResetProgressEvent ev) {
        t.a("MenuFragment: Reset progress: " + ev.group, new Object[0]);
        // After onDestroyView the plan is null and the event is ignored; otherwise every row is
        // rebound so its progress display is refreshed.
        if (layoutPlan != null) {
            // Refresh all items
            RecyclerView list = mItemList;
            if (list != null) {
                RecyclerView.Adapter adapter = list.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Group g = group;
        if (g != null) {
            // Group screens and the top level inflate separate option menus.
            inflater.inflate(R.menu.submenu_options, menu);
        } else {
            inflater.inflate(R.menu.main_menu_options, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_reset_progress) {
            Group g = group;
            // On the top level no dialog is shown, yet the sound plays and the item is still
            // reported as handled.
            if (g != null) {
                // ask to reset the group's progress
                ResetProgressDialog dialog = new ResetProgressDialog();
                Bundle args = new Bundle();
                // The dialog gets the same "group-name" key that onCreate reads.
                args.putString("group-name", g.name);
                dialog.setArguments(args);
                showDialog(dialog);
            }
            Sounds.play(R.raw.button);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Rejects clicks while a navigation is pending, after the view is gone, or for positions
        // outside the arranged entries.
        if (!navigating && layoutPlan != null && position >= 0 && position < layoutPlan.entries.size()) {
            MenuEntry item = layoutPlan.entries.get(position);
            // A false result from open leaves clicks enabled; the sound plays in both cases.
            navigating = item.open(this);
            Sounds.play(R.raw.button);
        }
    }

    /**
     * Change fragment.
     *
     * @return does a fragment was changes
     */
    public boolean showFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        // No transaction is made when the fragment manager reports true from isStateSaved(); false
        // is returned so the caller leaves navigating unset.
        if (fm != null && !fm.isStateSaved()) {
            // The back stack tag records whether the transaction started from the top level or
            // from a group screen.
            String tag = (group == null) ? "main-menu-transaction" : "submenu-transaction";
            FragmentTransaction transaction = fm.beginTransaction();

            // slide transitions
            if (Settings.animations) {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right);
            }

            // Replacing and adding to the back stack lets Back return to this menu.
            transaction.replace(R.id.container, fragment, null);
            transaction.addToBackStack(tag);
            transaction.commit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Show dialog.
     *
     * @return does dialog was shown
     */
    public boolean showDialog(DialogFragment dialog) {
        FragmentManager fm = getFragmentManager();
        // Only one fragment tagged "dialog" may be shown at a time; a second call returns false
        // and shows nothing.
        if (fm != null && !fm.isStateSaved() && fm.findFragmentByTag("dialog") == null) {
            dialog.show(fm, "dialog");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inner class, so holders can read group and report clicks to the enclosing fragment.
     */
    public class MenuAdapter extends RecyclerView.Adapter {

        public final LayoutInflater inflater;
        public final List<MenuEntry> items;

        public MenuAdapter(Context context, List<MenuEntry> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = this.inflater;
            // The top level and group screens use different layouts for mode and quiz rows.
            final boolean mainMenu = (group == null);

            MenuEntry.Holder vh;
            switch (viewType) {
                case 0:
                    vh = new GroupEntry.Holder(inflater.inflate(R.layout.item_main_menu, parent, false));
                    break;

                case 1:
                    vh = new ModeEntry.Holder(inflater.inflate(mainMenu ? R.layout.item_main_menu_mode : R.layout.item_menu_mode, parent, false));
                    break;

                case 2:
                    vh = new QuizEntry.Holder(inflater.inflate(mainMenu ? R.layout.item_main_menu_quiz : R.layout.item_menu_quiz, parent, false), mainMenu);
                    break;

                case 3:
                    vh = new ResetProgressHolder(inflater.inflate(R.layout.item_menu_reset_progress, parent, false));
                    break;

                case 4:
                    vh = new ButtonEntry.Holder(inflater.inflate(R.layout.item_menu_button, parent, false));
                    break;

                case 5:
                    vh = new ButtonEntry.Holder(inflater.inflate(R.layout.item_menu_button, parent, false));
                    break;

                case 6:
                    vh = SpacerEntry.createHolder(inflater);
                    break;

                default:
                    throw new IllegalArgumentException("Unknown type: " + viewType);
            }
            // Routes every holder's clicks to onItemClick.
            vh.listener = MenuFragment.this;
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            MenuEntry.Holder vh = (MenuEntry.Holder) holder;
            MenuEntry item = items.get(pos);
            // Null entries are left unbound.
            if (item != null) {
                item.bind(vh, MenuFragment.this.requireContext());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int pos) {
            MenuEntry item = items.get(pos);

            int value;
            // Checks run in this order, so an entry matching several instanceof tests gets the
            // first matching type.
            if (item instanceof GroupEntry) {
                value = 0;
            } else if (item instanceof QuizEntry) {
                value = 2;
            } else if (item instanceof ModeEntry) {
                value = 1;
            } else if (item instanceof MainButtonEntry) {
                value = 4;
            } else if (item instanceof ButtonEntry) {
                value = 5;
            } else if (item instanceof SpacerEntry) {
                value = 6;
            } else {
                throw new IllegalArgumentException("Unknown item: " + item);
            }

            return value;
        }
    }
}
