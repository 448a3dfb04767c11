/*
 * Binds a search screen and returns its ConstraintLayout root from getRoot. It holds a search
 * input with clear and search controls, suggestion texts, loader, empty and help states shown
 * through Groups, a popular section, and RecyclerViews for featured, favourite, league and result
 * lists. Two fields are aliases: searchLayout refers to the same TextInputLayout as
 * searchInputLayout, and resultsList to the same RecyclerView as recyclerResults. A change through
 * either name therefore affects one view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of a layout, handed over by the code that inflated it.
 */
public final class ResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView searchButton;

  public final TextView textClear;

  public final ConstraintLayout layoutSuggestions;

  public final TextInputEditText searchInput;

  public final TextInputLayout searchInputLayout;

  /**
   * searchLayout has no constructor parameter of its own; it is assigned the searchInputLayout
   * argument.
   */
  public final TextInputLayout searchLayout;

  public final ItemSectionBinding sectionPopular;

  /**
   * Each of the three Groups changes the visibility of a set of views together, so a state is
   * shown by setting the visibility of its Group rather than of each view.
   */
  public final Group searchLayoutEmpty;

  public final Group searchLayoutHelp;

  public final Group searchLayoutLoader;

  public final ProgressBar searchLoader;

  public final RecyclerView recyclerFeatured;

  public final RecyclerView recyclerFavourites;

  public final RecyclerView recyclerLeagues;

  public final RecyclerView recyclerResults;

  /**
   * resultsList is set from the recyclerResults argument, so setting an adapter or layout manager
   * through it replaces the one on recyclerResults as well.
   */
  public final RecyclerView resultsList;

  public final TextView textNoResults;

  public final TextView textTopLeagues;

  public final TextView textSuggestionTypos;

  public final TextView textSuggestionGeneric;

  public final TextView textSuggestionNotAvailable;

  public final TextView textSearchHelp;

  public final TextView textSearchHeader;

  /**
   * Takes 22 arguments but fills 24 fields, because two fields reuse arguments; the aliases cannot
   * be given views different from the ones they share.
   */
  public ResultsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView searchButton, @NonNull TextView textClear, @NonNull ConstraintLayout layoutSuggestions, @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchInputLayout, @NonNull ItemSectionBinding sectionPopular, @NonNull Group searchLayoutEmpty, @NonNull Group searchLayoutHelp, @NonNull Group searchLayoutLoader, @NonNull ProgressBar searchLoader, @NonNull RecyclerView recyclerFeatured, @NonNull RecyclerView recyclerFavourites, @NonNull RecyclerView recyclerLeagues, @NonNull RecyclerView recyclerResults, @NonNull TextView textNoResults, @NonNull TextView textTopLeagues, @NonNull TextView textSuggestionTypos, @NonNull TextView textSuggestionGeneric, @NonNull TextView textSuggestionNotAvailable, @NonNull TextView textSearchHelp, @NonNull TextView textSearchHeader) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.textClear = textClear;
    this.layoutSuggestions = layoutSuggestions;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
    this.searchLayout = searchInputLayout;
    this.sectionPopular = sectionPopular;
    this.searchLayoutEmpty = searchLayoutEmpty;
    this.searchLayoutHelp = searchLayoutHelp;
    this.searchLayoutLoader = searchLayoutLoader;
    this.searchLoader = searchLoader;
    this.recyclerFeatured = recyclerFeatured;
    this.recyclerFavourites = recyclerFavourites;
    this.recyclerLeagues = recyclerLeagues;
    this.recyclerResults = recyclerResults;
    this.resultsList = recyclerResults;
    this.textNoResults = textNoResults;
    this.textTopLeagues = textTopLeagues;
    this.textSuggestionTypos = textSuggestionTypos;
    this.textSuggestionGeneric = textSuggestionGeneric;
    this.textSuggestionNotAvailable = textSuggestionNotAvailable;
    this.textSearchHelp = textSearchHelp;
    this.textSearchHeader = textSearchHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
