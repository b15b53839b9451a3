/*
 * Fragment for a flashcards screen built around a horizontal RecyclerView, reporting its title and
 * toolbar needs to the host through ScreenInfo. onCreateView checks that the list view exists and
 * wraps it with the root view in a binding that is kept until onDestroyView. It then attaches a
 * SelectionAdapter and a horizontal, non-reversed LinearLayoutManager. getScreenName prefers the
 * mode name passed in the fragment arguments.
 */
package app.quiz.ui;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ba1;
import com.google.android.gms.internal.measurement.m3_2;

import config.AppConfig;
import data.MenuItem;
import data.MenuRepository;

public class FlashcardsFragment extends BaseQuizFragment implements ScreenInfo
{
	public m3_2 binding;

	public static final int DEFAULT_MODE = 0;

	@SuppressWarnings("unchecked")
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The mode name comes from the fragment arguments. onCreate throws unconditionally after
		// the lookup.
		String modeName = getArguments().getString("mode-name");
		MenuItem current = (MenuItem) MenuRepository.findMode(modeName);

		ba1.k(current.number);
		throw null;
	}

	@Override
	public final View onCreateView(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState)
	{
		View view = inflater.inflate(com.dralerex.maps.R.layout.fragment_flashcards, container, false);
		int id;
		RecyclerView itemList;
		LinearLayout root;
		// The id is captured during the lookup, so when the list is absent the exception names the
		// missing resource instead of failing later on a null view.
		if ((itemList = (RecyclerView) AppConfig.findChildViewById(
			view,
			id = com.dralerex.maps.R.id.list_flashcards)) != null)
		{
			root = (LinearLayout) view;
		}
		else
		{
			String resName = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resName));
		}
		m3_2 binding = new m3_2(root, 12, itemList);

		this.binding = binding;
		// The adapter and the layout manager are both built from the fragment's context, so this
		// must run while the fragment is attached.
		Context context = requireContext();
		SelectionAdapter adapter = new SelectionAdapter(this, context);
		requireContext();
		LinearLayoutManager manager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);

		itemList = (RecyclerView) binding.t;
		itemList.setLayoutManager(manager);
		itemList.setAdapter(adapter);

		root = (LinearLayout) binding.s;
		return root;
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		// Clearing the binding after the view is destroyed keeps the fragment from holding on to
		// the old view hierarchy.
		binding = null;
	}

	@Override
	public final boolean showsProgress()
	{
		return false;
	}

	@Override
	public final boolean keepsToolbarView()
	{
		return false;
	}

	@Override
	public final String getScreenName()
	{
		BaseBundle args = getArguments();
		// Only a missing argument bundle yields the "Flashcards" fallback; if arguments exist but
		// lack the key, Bundle.getString returns null, and so does this method.
		String title = args != null ?
			args.getString("mode-name") :
			"Flashcards";
		return title;
	}

	@Override
	public final int getTitleRes()
	{
		return com.dralerex.maps.R.string.Flashcards;
	}
}
