/*
 * Loads a face mask model from a file, applies it to the shared sticker filter and reports the
 * result on the main thread. Loading and applying run on the calling thread. Only the callback is
 * posted to the main thread.
 */
package com.mm.beauty.mask

import com.immomo.doki.DokiContextHolder
import com.mm.beauty.sticker.MaskModelCallback
import com.mm.beauty.sticker.MaskModelHelper
import com.momo.mcamera.mask.StickerAdjustExtFilter
import com.mm.mmutil.task.MomoMainThreadExecutor
import com.momo.mcamera.mask.Mask
import java.io.File

class DokiMaskModelLoader(private val mStickerAdjustExtFilter: StickerAdjustExtFilter) : MaskModelLoader {
    override fun addMaskModel(faceMaskFilePath: File, callback: MaskModelCallback) {
        val maskModel = MaskModelHelper.loadMaskModel(
            DokiContextHolder.getAppContext(),
            faceMaskFilePath
        )
        if (maskModel != null) {
            // A model of type 6 is applied with 6 and false as the last two arguments. Every other
            // type gets 0 and true.
            val params = MaskModelHelper.applyMaskModel(
                maskModel,
                mStickerAdjustExtFilter,
                if (maskModel.modelType == 6) 6 else 0,
                maskModel.modelType != 6
            )
            val min = params[5]
            val max = params[6]
            var mask: Mask? = null
            val distortionList = maskModel.distortionList
            if (distortionList != null && distortionList.isNotEmpty()) {
                mask = distortionList[0]
            }
            if (maskModel.wrapType > 0 && (mask == null || mask.triggerType <= 0)) {
                val x = params[1]
                val y = params[2]
            }
        }
        // Posted even when loading failed, reporting false when the helper returned null, so each
        // call gets exactly one answer.
        MomoMainThreadExecutor.post {
            callback.onMaskModelLoaded(maskModel != null)
        }
    }
}
