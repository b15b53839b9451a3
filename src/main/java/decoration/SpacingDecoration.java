package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a small gap (1 dp) below every list item but the last, so the rows read as a table. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(Context context) {
        // At least 1 px. Density 0.75 rounds to 1, and density 2.625 rounds to 3.
        spacing = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1) and gets no gap.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getItemCount() - 1)
            outRect.bottom = spacing;
    }
}
