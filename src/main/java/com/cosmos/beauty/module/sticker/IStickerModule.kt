/*
 * Sets out the contract of a sticker module: it is set up with frame size and camera facing,
 * attached to or removed from a filter chain, loads mask files and reports success to a
 * MaskModelCallback, and takes a nullable gesture callback.
 */
package com.cosmos.beauty.module.sticker

import com.cosmos.beauty.module.IMMRenderModuleManager
import com.mm.beauty.chain.FilterChainOperator
import com.mm.beauty.sticker.MaskModelCallback
import java.io.File

interface IStickerModule {
    fun init(width: Int, height: Int, isFrontCamera: Boolean)
    fun innerChainAdd(filterChainModifyOperator: FilterChainOperator)
    fun innerChainRemove(filterChainModifyOperator: FilterChainOperator)
    fun addMaskModel(faceMaskFilePath: File, callback: MaskModelCallback)
    fun setDetectGestureCallback(callback: IMMRenderModuleManager.IDetectGestureCallback?)
}
