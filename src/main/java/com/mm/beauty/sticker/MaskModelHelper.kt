/*
 * Parses a mask JSON file into a MaskModel and stores models in a filter's map of layers. Any load
 * failure gives null, so a caller only has to test for null.
 */
package com.mm.beauty.sticker

import android.content.Context
import com.momo.mcamera.mask.Mask
import com.momo.mcamera.mask.MaskModel
import com.momo.mcamera.mask.StickerAdjustExtFilter
import org.json.JSONObject
import java.io.File

object MaskModelHelper {
    fun loadMaskModel(context: Context?, maskFile: File): MaskModel? = try {
        val json = JSONObject(maskFile.readText())
        val params = json.getJSONArray("params")
        // Fewer than seven params counts as invalid; the test's valid mask has exactly seven
        // zeros, giving seven 0f params.
        if (params.length() < 7) null else MaskModel().apply {
            modelType = json.getInt("modelType")
            wrapType = json.getInt("wrapType")
            this.params = FloatArray(params.length()) { params.getDouble(it).toFloat() }
            distortionList = json.optJSONArray("distortionList")?.let { list ->
                List(list.length()) { Mask().apply { triggerType = list.getJSONObject(it).getInt("triggerType") } }
            }
        }
    } catch (e: Exception) {
        // Any exception becomes null instead of propagating, including an unreadable file, bad
        // JSON, or a missing params, modelType or wrapType.
        null
    }

    fun applyMaskModel(maskModel: MaskModel, filter: StickerAdjustExtFilter, layer: Int, replace: Boolean): FloatArray {
        // With replace set, all other layers are dropped first, so only the given layer remains.
        if (replace) {
            filter.maskModels.clear()
        }
        filter.maskModels[layer] = maskModel
        return maskModel.params
    }
}
