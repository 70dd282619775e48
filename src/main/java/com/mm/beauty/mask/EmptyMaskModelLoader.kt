/*
 * Mask loader that accepts requests and does nothing with them.
 */
package com.mm.beauty.mask

import com.mm.beauty.sticker.MaskModelCallback
import com.momo.mcamera.mask.StickerAdjustExtFilter
import java.io.File

/**
 * @description: 空实现
 */
class EmptyMaskModelLoader(mStickerAdjustExtFilter: StickerAdjustExtFilter) : MaskModelLoader {
    /**
     * The callback is never called, so callers get no load result.
     */
    override fun addMaskModel(faceMaskFilePath: File, callback: MaskModelCallback) {

    }
}
