/*
 * Suspending wrapper that returns the result of obterTipoRamHardware unchanged.
 */
package com.cynotro.monitorhardware

suspend fun monitorRamTipo(): String {
    return obterTipoRamHardware()
}
