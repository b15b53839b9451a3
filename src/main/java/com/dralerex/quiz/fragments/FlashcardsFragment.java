/*
 * Shows the entries of a named quiz mode as a vertical list of cards, each with a name and a
 * picture that stays hidden until it is tapped. onCreate looks the mode up by its "mode-name"
 * argument and copies its entries into a list. onCreateView binds the views and connects the
 * RecyclerView to the inner adapter, which reads that same list. The adapter and its view holders
 * are inner classes, so they share the fragment's entries field. The binding made in onCreateView
 * is released in onDestroyView.
 */
package com.dralerex.quiz.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.quiz.core.Ids;
import app.quiz.core.Layouts;
import app.quiz.core.Strings;
import app.quiz.core.base.BaseFragment;
import app.quiz.core.base.TitleProvider;
import app.quiz.core.data.Entry;
import app.quiz.core.modes.EntrySource;
import app.quiz.core.modes.Mode;
import app.quiz.core.modes.Modes;

import java.util.List;

public class FlashcardsFragment extends BaseFragment implements TitleProvider {
  public Unbinder unbinder;
  public Mode modeSettings;
  public List<Entry> entries;

  @BindView(Ids.list_flashcards) public RecyclerView mList;


  @Override
  public int getTitleRes() {
    return Strings.Flashcards;
  }

  @Override
  public String getTitle() {
    // Unlike onCreate, this accepts missing arguments and falls back to a fixed title.
    return getArguments() != null ? getArguments().getString("mode-name") : "Flashcards";
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding clears mList so the destroyed view hierarchy is not kept alive; a later
    // onCreateView binds again.
    unbinder.unbind();
    unbinder = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    View view = inflater.inflate(Layouts.fragment_flashcards, container, false);
    unbinder = ButterKnife.bind(this, view);

    Context context = requireContext();
    FlashcardAdapter flashcardAdapter = new FlashcardAdapter(context);

    requireContext();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
        requireContext(),
        LinearLayoutManager.VERTICAL,
        false);
    mList.setLayoutManager(linearLayoutManager);
    mList.setAdapter(flashcardAdapter);

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // onCreate runs before onCreateView, so entries is filled before the adapter reads it;
    // arguments must be present here or this line throws.
    String modeName = getArguments().getString("mode-name");
    modeSettings = (Mode) Modes.get(modeName);

    entries = ((EntrySource) modeSettings.source).collection.toList();
  }


  public class FlashcardAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;

    public FlashcardAdapter(Context context) {
      inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = inflater.inflate(Layouts.item_flashcard, parent, false);
      return new FlashcardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      FlashcardViewHolder holder = (FlashcardViewHolder) viewHolder;
      Entry item = entries.get(position);

      holder.name.setText( item.getResId("name") );
      // Each bind hides the picture again, so a recycled holder that was revealed for another
      // entry starts out hidden.
      holder.image.setVisibility(View.INVISIBLE);
      holder.image.setImageResource( item.getResId("picture") );
    }

    @Override
    public int getItemCount() {
      return entries.size();
    }


    public class FlashcardViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

      public final ImageView image;
      public final TextView name;

      public FlashcardViewHolder(View view) {
        super(view);
        image = view.findViewById(Ids.dog_image);
        name  = view.findViewById(Ids.dog_name);

        view.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        int position = getAdapterPosition();
        // A holder that is being removed or is not yet laid out reports NO_POSITION; the range
        // check also skips positions past the end of the current list.
        if (position == RecyclerView.NO_POSITION) {
          return;
        }
        if (position < 0 || position >= entries.size()) {
          return;
        }

        image.setVisibility(View.VISIBLE);
        // Starting from zero horizontal scale makes the picture widen to full size instead of just
        // appearing.
        image.setScaleX(0f);
        image.animate().scaleX(1f);
      }
    }
  }
}
