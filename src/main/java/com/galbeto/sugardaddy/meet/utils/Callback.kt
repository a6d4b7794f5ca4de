/*
 * Listener that receives an image compression's outcome and output file.
 */
package com.galbeto.sugardaddy.meet.utils

import java.io.File

interface Callback {
    fun onComplete(status: Boolean, file: File?)
}
