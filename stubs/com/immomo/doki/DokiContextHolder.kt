// Stand-in for the effect engine's context holder.
package com.immomo.doki

import android.content.Context

object DokiContextHolder {
    private var appContext: Context? = null

    fun getAppContext() = appContext

    fun setAppContext(context: Context?) {
        appContext = context
    }
}
