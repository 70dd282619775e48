/*
 * Abstraction for anything that can take a StickerAdjustExtFilter into its filters.
 */
package com.mm.beauty.group

import com.momo.mcamera.mask.StickerAdjustExtFilter

interface StickerFilterAdder {
    fun addStickerFilter(filter: StickerAdjustExtFilter)
}
