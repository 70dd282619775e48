/*
 * Immutable rectangle given by four float edges, passed along with a detected gesture.
 */
package com.cosmos.beauty.module.sticker

class DetectRect(val left: Float, val top: Float, val right: Float, val bottom: Float)
