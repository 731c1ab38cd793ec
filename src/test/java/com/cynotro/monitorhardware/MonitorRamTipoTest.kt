package com.cynotro.monitorhardware

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class MonitorRamTipoTest {
    @Test
    fun devolveOTipoInformadoOuDesconhecido() = runBlocking {
        assertEquals("Desconhecido", monitorRamTipo())
        ShadowSystemProperties.override("ro.boot.ddr_type", "LPDDR5")
        assertEquals("LPDDR5", monitorRamTipo())
    }
}
