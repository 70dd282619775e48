// Stand-in for the utility library's main-thread executor.
package com.mm.mmutil.task

import android.os.Handler
import android.os.Looper

object MomoMainThreadExecutor {
    fun post(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
