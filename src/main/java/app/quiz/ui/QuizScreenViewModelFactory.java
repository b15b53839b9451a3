/*
 * Builds the quiz screen's view model for one game id: it fetches that game from MenuRepository
 * and, when arguments are present, restores the view model's state from them.
 */
package app.quiz.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.quiz.QuizGame;
import data.MenuRepository;

public final class QuizScreenViewModelFactory implements ViewModelProvider.Factory {
    public final Bundle arguments;
    public final String gameId;

    public QuizScreenViewModelFactory(Bundle args, String gameId) {
        this.gameId = gameId;
        this.arguments = args;
    }

    /**
     * The requested class is not consulted; every call returns a new QuizScreenViewModel.
     */
    @Override
    public final ViewModel create(Class cls) {
        QuizGame gameMode = MenuRepository.getState(gameId);
        QuizScreenViewModel viewModel = new QuizScreenViewModel(gameMode);
        Bundle args = this.arguments;
        if (args != null) {
            viewModel.restoreState(args);
        }
        return viewModel;
    }

    /**
     * Delegates to the single-argument create, so both creation paths build the same view model.
     */
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
