/*
 * Single-method callback reporting whether a requested mask model loaded.
 */
package com.mm.beauty.sticker

interface MaskModelCallback {
    fun onMaskModelLoaded(success: Boolean)
}
