package com.bradelin.trailsense.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The main screen; its root view is a [ColorFilterConstraintLayout].
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ColorFilterConstraintLayout(this, null))
    }
}
