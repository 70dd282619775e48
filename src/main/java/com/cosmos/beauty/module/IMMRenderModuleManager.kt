/*
 * Holds the nested callback that receives a gesture type name with its DetectRect.
 */
package com.cosmos.beauty.module

import com.cosmos.beauty.module.sticker.DetectRect

interface IMMRenderModuleManager {
    interface IDetectGestureCallback {
        fun onDetectGesture(gestureType: String, rect: DetectRect)
    }
}
