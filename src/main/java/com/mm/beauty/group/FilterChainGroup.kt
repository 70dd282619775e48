/*
 * Face-detect filter line that can be handed around as a filter chain; addStickerFilter appends
 * the given filter to the inherited filters list.
 */
package com.mm.beauty.group

import com.mm.beauty.chain.FilterChainOperator
import com.momo.mcamera.mask.FaceDetectSingleLineGroup
import com.momo.mcamera.mask.StickerAdjustExtFilter

class FilterChainGroup : FaceDetectSingleLineGroup(), FilterChainOperator, StickerFilterAdder {
    override fun addStickerFilter(filter: StickerAdjustExtFilter) {
        filters.add(filter)
    }
}
