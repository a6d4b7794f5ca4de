/*
 * Lets Java code start image compression through a static method that forwards to the activity
 * compress extension; the result arrives later through the callback.
 */
package com.galbeto.sugardaddy.meet.utils

import android.graphics.BitmapFactory
import androidx.appcompat.app.AppCompatActivity
import java.io.File

class JavaCompressor {
    companion object {

        @JvmStatic
        fun compress(
            activity: AppCompatActivity,
            inputFile: File,
            callback: Callback,
            options: BitmapFactory.Options?
        ) {
            activity.compress(inputFile, callback, options)
        }
    }
}
