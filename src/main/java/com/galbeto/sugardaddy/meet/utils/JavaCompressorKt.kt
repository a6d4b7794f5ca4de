/*
 * Compresses an image file in a coroutine tied to the activity lifecycle and reports the result
 * through the callback; the function returns before compression finishes.
 */
@file:JvmName("JavaCompressorKt")

package com.galbeto.sugardaddy.meet.utils

import android.graphics.BitmapFactory
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.launch

fun  AppCompatActivity.compress(
    inputFile: File,
    callback: Callback,
    options: BitmapFactory.Options?
) {
    // Declared outside the try so the failure path can still pass it; it stays null unless
    // compression returned.
    var outPutFile: File? = null
    lifecycleScope.launch {
        try {
            outPutFile = Compressor.compress(
                context = this@compress,
                imageFile = inputFile
            )
            if (outPutFile != null) {
                callback.onComplete(true, outPutFile)
            }else{
                callback.onComplete(false, outPutFile)
            }

        } catch (e: Exception) {
            callback.onComplete(false, outPutFile)
        }
    }
}
