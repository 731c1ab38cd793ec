/*
 * Reads the ro.boot.ddr_type system property by reflection on the IO dispatcher, and returns
 * Desconhecido when the property is empty.
 */
package com.cynotro.monitorhardware

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lê o tipo de RAM que o aparelho informa na propriedade ro.boot.ddr_type, ou "Desconhecido" sem ela.
 */
suspend fun obterTipoRamHardware(): String = withContext(Dispatchers.IO) {
    val tipo = Class.forName("android.os.SystemProperties")
        .getMethod("get", String::class.java)
        .invoke(null, "ro.boot.ddr_type") as String
    tipo.ifEmpty { "Desconhecido" }
}
