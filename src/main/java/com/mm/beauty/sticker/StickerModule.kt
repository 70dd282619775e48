/*
 * Wraps one sticker filter as a render module. Init configures it once, innerChainAdd inserts it
 * into a chain and starts a background thread, and innerChainRemove takes it out and stops that
 * thread. Mask files load on that thread, so loads only run between add and remove.
 */
package com.mm.beauty.sticker

import android.os.Handler
import android.os.HandlerThread
import com.cosmos.beauty.module.IMMRenderModuleManager
import com.cosmos.beauty.module.sticker.DetectRect
import com.cosmos.beauty.module.sticker.IStickerModule
import com.immomo.doki.DokiContextHolder
import com.momo.mcamera.mask.FaceDetectSingleLineGroup
import com.momo.mcamera.mask.Sticker
import com.momo.mcamera.mask.StickerAdjustExtFilter
import com.mm.beauty.group.StickerFilterAdder
import com.mm.beauty.chain.FilterChainOperator
import com.mm.beauty.mask.MaskLoaderProvider
import com.mm.beauty.mask.MaskModelLoader
import java.io.File

/**
 * @description:贴纸模块模块
 */
class StickerModule: IStickerModule {
    /**
     * Created on first use, which happens in the constructor when the loader is picked.
     */
    private val mStickerAdjustExtFilter: StickerAdjustExtFilter by lazy {
        StickerAdjustExtFilter(DokiContextHolder.getAppContext())
    }

    private var maskThread : HandlerThread? = null
    /**
     * Non-null only while the filter is added to a chain; addMaskModel posts through it.
     */
    private var maskHandler : Handler? = null

    private var maskModelLoader: MaskModelLoader
    private var isInited = false
    private var mDetectGestureCallback : IMMRenderModuleManager.IDetectGestureCallback? = null

    init {
        maskModelLoader = MaskLoaderProvider.get(mStickerAdjustExtFilter)
    }

    override fun init(width: Int, height: Int, isFrontCamera: Boolean) {
        // Later calls are ignored, so size or camera facing values passed after the first call are
        // not applied.
        if(isInited){
            return
        }
        mStickerAdjustExtFilter.f()
        mStickerAdjustExtFilter.C = width
        mStickerAdjustExtFilter.D = height
        mStickerAdjustExtFilter.y = isFrontCamera

        mStickerAdjustExtFilter.u = EmptyStickerListener
        mStickerAdjustExtFilter.t = object : StickerAdjustExtFilter.j{
            override fun a(
                gestureType: String,
                rect: DetectRect
            ) {
                // Forwards each detected gesture to the current callback; with none set, it is
                // dropped.
                mDetectGestureCallback?.onDetectGesture(gestureType, rect)
            }

            override fun a(gestureType: String?) {
            }

        }
        isInited = true
    }

    override fun innerChainAdd(filterChainModifyOperator: FilterChainOperator) {
        // Any earlier thread is stopped first so repeated adds leave just one running.
        stopMaskThread()
        maskThread = HandlerThread("MaskThread").apply { start() }
        maskHandler = Handler(maskThread!!.looper)
        (filterChainModifyOperator as StickerFilterAdder).addStickerFilter(mStickerAdjustExtFilter)
    }

    override fun innerChainRemove(filterChainModifyOperator: FilterChainOperator) {
        (filterChainModifyOperator as FaceDetectSingleLineGroup).removeFilterFromLine(mStickerAdjustExtFilter)
        stopMaskThread()
    }

    override fun addMaskModel(faceMaskFilePath: File, callback: MaskModelCallback) {
        // Runs the loader on the mask thread; if no thread is running, the request is dropped and
        // the callback never fires.
        maskHandler?.post {
            maskModelLoader.addMaskModel(faceMaskFilePath, callback)
        }
    }

    override fun setDetectGestureCallback(callback: IMMRenderModuleManager.IDetectGestureCallback?) {
        mDetectGestureCallback = callback
    }

    private fun stopMaskThread(){
        maskHandler = null
        // Queued loads that have not started are discarded by quit, so their callbacks never fire.
        maskThread?.quit()
        maskThread = null
    }

    object EmptyStickerListener : StickerAdjustExtFilter.l {
        override fun a(index: Int, sticker: Sticker?) {

        }
    }
}
