/*
 * Opens a SharedPreferences file, private to the app, under a fixed name for quiz results.
 */
package app.quiz.view

import android.content.Context
import android.content.SharedPreferences

class QuizResultsPreferencesFactory(private val context: Context) : () -> SharedPreferences {
    
    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences("stryly-quiz-results", Context.MODE_PRIVATE)
    }
}
