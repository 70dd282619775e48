/*
 * Contract for loading a face mask file and reporting the outcome through a callback.
 */
package com.mm.beauty.mask

import com.mm.beauty.sticker.MaskModelCallback
import java.io.File

interface MaskModelLoader {
    fun addMaskModel(faceMaskFilePath: File, callback: MaskModelCallback)
}
