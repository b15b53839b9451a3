/*
 * Shows one table entry as a page: its picture, its name and, when allowed, a wiki button.
 * onCreate resolves the entry from the "mode-name" and "id" arguments unless item was already set,
 * and takes wikiHidden from the mode. onCreateView fills the views from that entry, choosing how
 * to load the picture from its value type, and shows the wiki button only for entries with a wiki
 * tag while wikiHidden is false.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dralerex.maps.R;
import com.dralerex.quiz.views.BoundedLinearLayout;
import com.dralerex.quiz.views.ScalableTextView;
import com.bumptech.glide.Glide;

import app.debug.OnClickAction;
import app.quiz.DataEntry;
import app.quiz.ImageParams;
import app.widget.util.DelegatingHandler;
import util.ViewHelper;
import data.MenuRepository;
import modes.TableMode;
import modes.TableState;
import config.AppConfig;

public class TableItemFragment extends Fragment {

	public static final int DEFAULT_ID = 0;

	public DataEntry item;

	/** if true, wiki button will not be added */
	public boolean wikiHidden;


	// ========================================
	// init
	// ========================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initialize some state
		if (item == null) {
			Bundle args = getArguments();
			// Missing arguments or a mode name with no state leave item null, so onCreateView
			// returns the layout unfilled.
			TableState state = args != null
					? (TableState) MenuRepository.getState(args.getString("mode-name"))
					: null;
			if (state != null) {
				item = ((TableMode) state.mode).database.getEntry(getArguments().getInt("id"));
				// wikiHidden takes the mode's wikiEnabled flag, so the button is hidden exactly
				// when that flag is true: TablePagerFragment's options menu then offers the wiki.
				wikiHidden = ((TableMode) state.mode).wikiEnabled;
			}
		}
	}

	/** Load view: picture, name and wiki button of the entry. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_table_item, container, false);

		DataEntry item = this.item;
		// Without an entry, the inflated layout is returned as is, wiki button included.
		if (item != null) {
			View root = view.findViewById(R.id.root);

			// When R.id.root is absent, picture and name are skipped but the wiki button is still
			// handled.
			if (root != null) {
				// find required views
				int missingId = R.id.item_image;
				// missingId follows the lookups so the exception names the first required view not
				// found: the image, otherwise the text view.
				ImageView imageView = (ImageView) AppConfig.findChildViewById(root, R.id.item_image);
				ScalableTextView textView = null;
				if (imageView != null) {
					missingId = R.id.item_text;
					textView = (ScalableTextView) AppConfig.findChildViewById(root, R.id.item_text);
				}
				if (textView == null) {
					String resourceName = root.getResources().getResourceName(missingId);
					throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
				}
				// the root view has to be a BoundedLinearLayout
				BoundedLinearLayout layout = (BoundedLinearLayout) root;

				// load picture
				int type = item.getValueType("picture");
				// Type 5 holds an ImageParams drawn by ViewHelper.showMapPicture; types 1 and 4
				// hold a resource id loaded by Glide with a cross-fade, type 4 also scaled
				// CENTER_INSIDE; any other type leaves the image view as inflated.
				switch (type) {
					case 5:
						Object picture = item.getValue("picture");
						if (picture instanceof ImageParams)
							ViewHelper.showMapPicture((ImageParams) picture, imageView, 0);
						break;
					case 1:
					case 4:
						if (type == 4)
							imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

						int id = item.getResId("picture");

						// Glide.with(this) ties the load to this fragment's lifecycle.
						Glide.with(this).load(id)
								.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
								.into(imageView);

						break;
					default:
						break;
				}

				// load text
				((ScalableTextView) textView.findViewById(R.id.item_text)).setText(item.getText(requireContext(), "name"));
			}

			// handle wiki button
			View wikiButton = view.findViewById(R.id.button_wiki);
			// GONE rather than INVISIBLE, so the button takes no space when the entry has no wiki
			// tag or wikiHidden is set.
			if (wikiButton != null) {
				if (DelegatingHandler.hasWikiTag(this.item) && !wikiHidden) {
					wikiButton.setVisibility(View.VISIBLE);
					wikiButton.setClickable(true);
					wikiButton.setOnClickListener(new OnClickAction(5, this));
				} else
					wikiButton.setVisibility(View.GONE);
			}
		}
		return view;
	}

}
