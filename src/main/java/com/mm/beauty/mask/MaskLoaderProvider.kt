/*
 * Picks the mask loader for a filter: the engine-backed loader while DokiContextHolder holds an
 * app context, otherwise an empty loader.
 */
package com.mm.beauty.mask

import com.immomo.doki.DokiContextHolder
import com.momo.mcamera.mask.StickerAdjustExtFilter

object MaskLoaderProvider {
    fun get(filter: StickerAdjustExtFilter): MaskModelLoader =
        if (DokiContextHolder.getAppContext() != null) DokiMaskModelLoader(filter) else EmptyMaskModelLoader(filter)
}
