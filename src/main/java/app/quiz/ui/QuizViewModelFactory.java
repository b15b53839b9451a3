/*
 * Builds question view models by reflection, giving each the Question whose id matches, taken from
 * the current question or else the previous question of the quiz named by quizMode.
 */
package app.quiz.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.quiz.Question;
import app.quiz.QuizGame;
import data.MenuRepository;
import support.DeveloperContact;

public final class QuizViewModelFactory implements ViewModelProvider.Factory {
    public final String quizMode;
    public final int questionId;
    public final Bundle arguments;

    public QuizViewModelFactory(String quizMode, int questionId, Bundle arguments) {
        this.quizMode = quizMode;
        this.questionId = questionId;
        this.arguments = arguments;
    }

    @NonNull
    @Override
    public final ViewModel create(@NonNull Class modelClass) {
        final QuizGame quiz = MenuRepository.getState(quizMode);
        Question question = null;
        if (quiz != null) {
            // the current question first, then the previous one
            question = quiz.question;
            if (question == null || question.questionId != questionId) {
                question = quiz.previousQuestion;
                if (question == null || question.questionId != questionId) {
                    question = null;
                }
            }
            // When neither matches, the mismatch is reported and the quiz's current-or-advanced
            // question is used instead; an unknown quiz name leaves the question null.
            if (question == null) {
                DeveloperContact.report("Cannot find question by id: %d", questionId);
                question = quiz.currentOrAdvance();
            }
        }
        try {
            // The model class needs a public constructor taking a Question; any reflection failure
            // is rethrown as a RuntimeException naming the class.
            final ViewModel viewModel = (ViewModel) modelClass.getConstructor(Question.class).newInstance(question);
            // Saved state is applied only when a bundle was given and the model is Restorable.
            if (arguments != null && viewModel instanceof Restorable) {
                ((Restorable) viewModel).restoreState(arguments);
            }
            return viewModel;
        } catch (Exception e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    @NonNull
    @Override
    public final ViewModel create(@NonNull Class modelClass, @NonNull CreationExtras extras) {
        // Delegates, so both factory overloads build the model the same way.
        return create(modelClass);
    }
}
