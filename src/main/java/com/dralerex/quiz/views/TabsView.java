/*
 * Shows a horizontally scrolling strip of tabs and keeps the selected tab and a bottom indicator
 * bar in step with the page position and fractional offset passed to updateScrollPosition. That
 * method marks the nearer tab selected and notifies the adapter, interpolates the indicator's
 * width and offset between the current and next tab, and scrolls so the moving selection stays
 * centered. onDraw then paints the bar under the tab at currentPosition. If the strip has no
 * measured width yet, the call is stored as a pending scroll and onLayout posts it again. Items
 * come from a SelectionAdapter built in setTabsProvider.
 */
package com.dralerex.quiz.views;

import app.quiz.ui.SelectionAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralerex.maps.R;

import tabs.TabsProvider;

public class TabsView extends RecyclerView {
    public static final int DEFAULT_TAB_POSITION = 0;

    /**
     * ColorStateList returns the color of the first matching state set, so the selected entry must
     * come before EMPTY_STATE_SET, which matches every state.
     */
    public static ColorStateList createTabColorStateList(int normal, int selected) {
        final int[][] states = new int[][]{SELECTED_STATE_SET, EMPTY_STATE_SET};
        final int[] colors = new int[]{selected, normal};
        return new ColorStateList(states, colors);
    }

    public final LinearLayoutManager layoutManager;
    public ViewPager2 viewPager;
    public int selectedPosition = 0;
    public int currentPosition = 0; // position of currently visible tab (for indicator drawing only)
    public float indicatorWidth, indicatorOffset;
    /**
     * Saved position and offset from a call made before measurement; onLayout replays them.
     */
    public boolean hasPendingScroll = false;
    public int pendingPosition;
    public float pendingOffset;
    public final Paint indicatorPaint = new Paint();
    public int indicatorHeight;
    public int fixedTabCount;
    public int tabMode;
    public int tabPaddingStart, tabPaddingEnd, tabPaddingTop, tabPaddingBottom;
    public int tabBackgroundResId;
    public int tabTextAppearanceResId;
    public boolean hasSelectedTabColor;
    public int selectedTabColor;

    public TabsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Values fall back to R.style.TabsViewStyle. tabPadding sets all four sides, then each
        // side-specific attribute overrides its own side.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabsView, 0, R.style.TabsViewStyle);
        fixedTabCount = a.getInt(R.styleable.TabsView_tabCount, 0);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.TabsView_tabIndicatorHeight, 0);
        indicatorPaint.setColor(a.getColor(R.styleable.TabsView_tabIndicatorColor, 0));
        tabMode = a.getInt(R.styleable.TabsView_tabMode, 1);
        tabTextAppearanceResId = a.getResourceId(R.styleable.TabsView_tabTextAppearance, 0);
        tabPaddingStart = tabPaddingEnd = tabPaddingTop = tabPaddingBottom = a.getDimensionPixelSize(R.styleable.TabsView_tabPadding, 0);
        tabPaddingStart = a.getDimensionPixelSize(R.styleable.TabsView_tabPaddingStart, tabPaddingStart);
        tabPaddingEnd = a.getDimensionPixelSize(R.styleable.TabsView_tabPaddingEnd, tabPaddingEnd);
        tabPaddingTop = a.getDimensionPixelSize(R.styleable.TabsView_tabPaddingTop, tabPaddingTop);
        tabPaddingBottom = a.getDimensionPixelSize(R.styleable.TabsView_tabPaddingBottom, tabPaddingBottom);
        tabBackgroundResId = a.getResourceId(R.styleable.TabsView_tabBackground, 0);
        // The flag records that the attribute was given, since any int, 0 included, is a valid
        // color.
        if (a.hasValue(R.styleable.TabsView_tabSelectedTextColor)) {
            selectedTabColor = a.getColor(R.styleable.TabsView_tabSelectedTextColor, 0);
            hasSelectedTabColor = true;
        }
        a.recycle();

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(HORIZONTAL);
        setLayoutManager(layoutManager);

        // With no item animator, the notifyItemChanged calls made on selection changes rebind tabs
        // in place without a change animation.
        setItemAnimator(null);
    }

    public final void updateScrollPosition(final int position, final float offset) {
        currentPosition = position;
        // Selection moves to the next tab once offset passes 0.5: position 2 with offset 0.6
        // selects 3, while 0.5 keeps 2.
        final int scrolledTab = offset > 0.5f ? position + 1 : position;
        // The old index is kept so both the previous and the new tab are rebound and redraw their
        // selected state.
        final int selectedPosition = this.selectedPosition;
        if (selectedPosition != scrolledTab) {
            this.selectedPosition = scrolledTab;
            final Adapter<?> adapter = getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(selectedPosition);
                adapter.notifyItemChanged(this.selectedPosition);
            }
        }

        final int fixedTabCount;

        final int width = getMeasuredWidth();
        // Without a width no geometry can be computed, so the request waits for onLayout; the
        // selection change above is already applied.
        if (width <= 0) {
            hasPendingScroll = true;
            pendingPosition = position;
            pendingOffset = offset;
            return;
        } else {
            hasPendingScroll = false;
        }

        int scrollTo;
        float halfWidth = width * .5f;

        final LinearLayoutManager lm = layoutManager;
        final View tab = lm.findViewByPosition(position);
        final View nextTab = lm.findViewByPosition(position + 1);

        if (tab != null && nextTab != null) {
            final int tabWidth = tab.getMeasuredWidth();
            final int nextTabWidth = nextTab.getMeasuredWidth();
            indicatorWidth = tabWidth + (nextTabWidth - tabWidth) * offset;
            // In RTL the next tab lies to the left, so the indicator moves by its width instead.
            indicatorOffset = (getLayoutDirection() == LAYOUT_DIRECTION_RTL ? nextTabWidth : tabWidth) * offset;
            // The tab's start offset moves its center from mid-strip at offset 0 to the next tab's
            // center at mid-strip at offset 1. Example: width 400, tabs 100 and 140, offset 0.5
            // gives 200 - 50 - 60 = 90, indicator width 120 and LTR offset 50.
            scrollTo = (int) (halfWidth - tabWidth * .5f - (nextTabWidth + tabWidth) * .5f * offset);
        } else if ((fixedTabCount = this.fixedTabCount) > 0) {
            final float fullTabWidth = width / fixedTabCount;
            indicatorWidth = fullTabWidth;
            indicatorOffset = fullTabWidth * offset;
            scrollTo = (int) (halfWidth - (offset * 2 + 1) * (fullTabWidth * .5f));
        } else if (tab != null || nextTab != null) {
            final float tabWidth = tab != null ? tab.getMeasuredWidth() : nextTab.getMeasuredWidth();
            indicatorWidth = tabWidth;
            indicatorOffset = tabWidth * offset;
            scrollTo = (int) (halfWidth - (offset * 2 + 1) * (tabWidth * .5f));
        } else {
            indicatorWidth = 0;
            indicatorOffset = 0;
            scrollTo = 0;
        }

        // Stopping any running scroll first keeps a fling from carrying the strip past the
        // position set next.
        stopScroll();
        lm.scrollToPositionWithOffset(position, scrollTo);

        if (indicatorHeight > 0) {
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (indicatorHeight <= 0) {
            return;
        }
        // The bar follows currentPosition rather than selectedPosition, so it slides with the
        // offset instead of jumping at the halfway point.
        final int selectedIndex = this.currentPosition;
        final View tab = layoutManager.findViewByPosition(selectedIndex);
        if (tab == null) {
            return;
        }
        // If no width has been computed yet, the tab's own width is stored and used with no
        // offset.
        if (indicatorWidth <= 0) {
            indicatorWidth = tab.getWidth();
            indicatorOffset = 0;
        }
        final boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        final float left = tab.getLeft();
        // The bar covers the bottom indicatorHeight pixels; under RTL it shifts left from the
        // tab's left edge by indicatorOffset.
        canvas.drawRect(isRtl ? left - indicatorOffset : left + indicatorOffset, getHeight() - indicatorHeight, (isRtl ? left - indicatorOffset : left + indicatorOffset) + indicatorWidth, getHeight(), indicatorPaint);
    }

    public void setTabsProvider(TabsProvider tabsProvider) {
        setAdapter(new SelectionAdapter(this, tabsProvider));
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The flag is cleared before posting; if the width is still zero when the posted call
        // runs, updateScrollPosition stores the request again. Posting runs it after the current
        // layout pass.
        if (hasPendingScroll) {
            hasPendingScroll = false;
            final int selectedIndex = pendingPosition;
            final float selectedOffset = pendingOffset;
            post(() -> updateScrollPosition(selectedIndex, selectedOffset));
        }
    }
}
