package uk.co.valroro.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's main activity. */
abstract class BaseActivity : AppCompatActivity() {
    /** Whether the activity went back within its own navigation. */
    abstract fun canNavigateBack(): Boolean
}
