// Stand-in for the outside renderer: its sticker filter, models and face-detect filter group.
package com.momo.mcamera.mask

import android.content.Context
import com.cosmos.beauty.module.sticker.DetectRect

class StickerAdjustExtFilter(context: Context?) {
    var C = 0
    var D = 0
    var y = false
    var u: l? = null
    var t: j? = null
    val maskModels = mutableMapOf<Int, MaskModel>()

    fun f() {
    }

    interface j {
        fun a(gestureType: String, rect: DetectRect)
        fun a(gestureType: String?)
    }

    interface l {
        fun a(index: Int, sticker: Sticker?)
    }
}

class Sticker

class Mask {
    var triggerType = 0
}

class MaskModel {
    var modelType = 0
    var wrapType = 0
    var distortionList: List<Mask?>? = null
    var params = FloatArray(0)
}

open class FaceDetectSingleLineGroup {
    val filters = mutableListOf<Any>()

    fun removeFilterFromLine(filter: Any) {
        filters.remove(filter)
    }
}
