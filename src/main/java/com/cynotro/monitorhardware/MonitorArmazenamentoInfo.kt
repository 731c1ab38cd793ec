/*
 * Reads block counts for the data partition, converts total and available bytes to gigabytes, and
 * publishes both with a usage percentage in the shared state.
 */
package com.cynotro.monitorhardware

import android.os.Environment
import android.os.StatFs
import androidx.compose.runtime.MutableState
import java.util.Locale

suspend fun monitorArmazenamentoInfo(
    dadosArmazenamento: MutableState<Map<String, String>>
) {
    val stat = StatFs(Environment.getDataDirectory().path)
    val blockSize = stat.blockSizeLong
    val totalSpace = (stat.blockCountLong * blockSize).toDouble() / (1024 * 1024 * 1024)
    val freeSpace = (stat.availableBlocksLong * blockSize).toDouble() / (1024 * 1024 * 1024)

    // Usage is truncated to a whole number: 64 GB total with 16 GB free gives "75".
    dadosArmazenamento.value = mapOf(
        "total" to String.format(Locale.US, "%.2f GB", totalSpace),
        "livre" to String.format(Locale.US, "%.2f GB", freeSpace),
        "uso" to (((1 - (freeSpace / totalSpace)) * 100).toInt().toString())
    )
}
