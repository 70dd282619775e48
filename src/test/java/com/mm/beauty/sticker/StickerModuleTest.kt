/*
 * Robolectric tests that drive StickerModule through a FilterChainGroup. They check that init and
 * chain attach configure one StickerAdjustExtFilter and that removal empties the group. They also
 * check that mask loads fill the filter's layers and call back on the main looper, that without an
 * engine context no callback comes, and that a renderer gesture reaches the module's callback.
 * StickerModuleExample at the end prints the same flow for mask files given on the command line.
 * DokiContextHolder is process-wide state, so each test sets it through addedModule and clears it
 * afterwards.
 */
package com.mm.beauty.sticker

import android.os.Looper
import com.cosmos.beauty.module.IMMRenderModuleManager
import com.cosmos.beauty.module.sticker.DetectRect
import com.immomo.doki.DokiContextHolder
import com.mm.beauty.group.FilterChainGroup
import com.momo.mcamera.mask.StickerAdjustExtFilter
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

fun addedModule(group: FilterChainGroup, withContext: Boolean = true): StickerModule {
    // The context is set before the module is built. MaskLoaderProvider chooses the engine-backed
    // or the empty loader by whether this context is null.
    DokiContextHolder.setAppContext(if (withContext) RuntimeEnvironment.getApplication() else null)
    return StickerModule().apply {
        init(720, 1280, true)
        innerChainAdd(group)
    }
}

/**
 * Returns true or false as reported by the callback, or null when no callback arrived within the
 * wait.
 */
fun loadMask(module: StickerModule, file: File): Boolean? {
    var result: Boolean? = null
    module.addMaskModel(file, object : MaskModelCallback {
        override fun onMaskModelLoaded(success: Boolean) {
            // Fails the load if the result is delivered on any thread but the main one.
            assertEquals(Looper.getMainLooper(), Looper.myLooper())
            result = success
        }
    })
    // Polls at most 100 times at 10 ms, so about one second, and runs queued main-looper tasks
    // each round so that posted callbacks can fire.
    repeat(100) {
        if (result == null) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
    return result
}

/**
 * Adapts a lambda to IDetectGestureCallback so tests can capture the gesture type and rectangle.
 */
fun gestureCallback(onGesture: (String, DetectRect) -> Unit) = object : IMMRenderModuleManager.IDetectGestureCallback {
    override fun onDetectGesture(gestureType: String, rect: DetectRect) = onGesture(gestureType, rect)
}

@RunWith(RobolectricTestRunner::class)
class StickerModuleTest {
    private val group = FilterChainGroup()
    /**
     * The filter that innerChainAdd put into the group; a fresh group is built for each test
     * instance.
     */
    private val filter get() = group.filters[0] as StickerAdjustExtFilter
    private val valid = """{"modelType":1,"wrapType":2,"params":[0,0,0,0,0,0,0],"distortionList":[{"triggerType":3}]}"""

    private fun load(module: StickerModule, json: String) =
        loadMask(module, File.createTempFile("mask", ".json").apply { writeText(json) })

    /**
     * Resets the shared context so that no test depends on an earlier one.
     */
    @After
    fun clearContext() = DokiContextHolder.setAppContext(null)

    @Test
    fun initAndChainAddPutConfiguredFilterInGroupOnce() {
        // A second init with other values must not change the filter, which keeps 720, 1280 and
        // true from the first init.
        addedModule(group).init(1, 2, false)
        assertEquals(listOf(720, 1280, true, true), listOf(filter.C, filter.D, filter.y, filter.u != null))
    }

    @Test
    fun chainRemoveTakesFilterOutAndDropsLaterRequests() {
        val module = addedModule(group)
        module.innerChainRemove(group)
        assertTrue(group.filters.isEmpty())
        // After removal a mask request must never call back, so loadMask times out with null.
        assertNull(load(module, valid))
    }

    @Test
    fun maskModelsLoadIntoLayersAndReportOnMainThread() {
        val module = addedModule(group)
        assertEquals(true, load(module, valid))
        val model = filter.maskModels[0]!!
        assertEquals(listOf(1, 2, 3), listOf(model.modelType, model.wrapType, model.distortionList!![0]!!.triggerType))
        // Replacing every "1" character turns modelType into 6; that model lands in layer 6 beside
        // layer 0.
        assertEquals(true, load(module, valid.replace("1", "6")))
        // Unparseable input reports false and leaves both layers untouched, as the next assertion
        // checks.
        assertEquals(false, load(module, "not json"))
        assertEquals(mapOf(0 to 1, 6 to 6), filter.maskModels.mapValues { it.value.modelType })
        assertEquals(true, load(module, valid))
        // Loading into layer 0 again drops layer 6, which matches applyMaskModel with replace set.
        assertEquals(setOf(0), filter.maskModels.keys)
    }

    @Test
    fun maskRequestWithoutEngineContextNeverCallsBack() {
        // Without a context the empty loader is chosen and no callback comes back.
        assertNull(load(addedModule(group, false), valid))
    }

    @Test
    fun rendererGestureReachesCallback() {
        var got: Pair<String, DetectRect>? = null
        addedModule(group).setDetectGestureCallback(gestureCallback { type, rect -> got = type to rect })
        val rect = DetectRect(1f, 2f, 3f, 4f)
        // Calls the renderer-side gesture hook that setDetectGestureCallback installed; the same
        // type and rectangle instance must arrive.
        filter.t!!.a("heart", rect)
        assertEquals("heart" to rect, got)
    }
}

@RunWith(RobolectricTestRunner::class)
class StickerModuleExample {
    @Test
    fun run() {
        val group = FilterChainGroup()
        val module = addedModule(group)
        val filter = group.filters[0] as StickerAdjustExtFilter
        // Expects the masks system property to hold comma-separated file paths and prints the load
        // result and layer types after each one.
        for (path in System.getProperty("masks").split(",")) {
            println("$path: loaded ${loadMask(module, File(path))}, layer types ${filter.maskModels.mapValues { it.value.modelType }}")
        }
        module.setDetectGestureCallback(gestureCallback { type, r -> println("gesture $type at ${r.left},${r.top},${r.right},${r.bottom}") })
        filter.t!!.a("heart", DetectRect(10f, 20f, 110f, 120f))
        module.innerChainRemove(group)
        println("filters left in group: ${group.filters.size}")
    }
}
