/*
 * Fills the passed MemoryInfo from the ActivityManager, then returns total and available RAM
 * formatted in gigabytes plus the used percentage.
 */
package com.cynotro.monitorhardware

import android.app.ActivityManager
import java.util.Locale

suspend fun monitorRamInfo(
    activityManager: ActivityManager,
    memoryInfo: ActivityManager.MemoryInfo
): Triple<String, String, Int> {
    activityManager.getMemoryInfo(memoryInfo)
    val totalRam = memoryInfo.totalMem.toDouble() / (1024 * 1024 * 1024)
    val freeRam = memoryInfo.availMem.toDouble() / (1024 * 1024 * 1024)
    // Works from raw bytes and truncates: 8 GiB total with 2 GiB available gives 75.
    val usoCalculado = (((memoryInfo.totalMem - memoryInfo.availMem).toDouble() / memoryInfo.totalMem) * 100).toInt()

    return Triple(
        String.format(Locale.US, "%.2f GB", totalRam),
        String.format(Locale.US, "%.2f GB", freeRam),
        usoCalculado
    )
}
