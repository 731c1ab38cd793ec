/*
 * Helpers for Robolectric tests that put fake memory, storage, battery and sensor readings into
 * shadow services, start MainActivity and read back the texts Compose shows. Readings are set
 * before iniciar so the screen finds them as it starts.
 */
package com.cynotro.monitorhardware

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager.*
import android.os.Environment
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

val app get() = RuntimeEnvironment.getApplication()
val sensores get() = shadowOf(app.getSystemService(SensorManager::class.java))

/**
 * Gigabytes become bytes by shifting left 30, so 8 becomes 8589934592.
 */
fun memoria(totalGb: Long, livreGb: Long) = shadowOf(app.getSystemService(ActivityManager::class.java))
    .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = totalGb shl 30; availMem = livreGb shl 30 })

fun armazenamento(blocos: Int, livres: Int) = ShadowStatFs.registerStats(Environment.getDataDirectory(), blocos, livres, livres)

/**
 * This is a sticky broadcast, so a receiver registered later still gets it. The tests expect level
 * 45 of 100 as 45%, 315 as 31.5 °C and 4200 as 4.2 V.
 */
fun bateria(status: Int, saude: Int) = app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
    .putExtra(EXTRA_LEVEL, 45).putExtra(EXTRA_SCALE, 100).putExtra(EXTRA_STATUS, status).putExtra(EXTRA_HEALTH, saude)
    .putExtra(EXTRA_VOLTAGE, 4200).putExtra(EXTRA_TEMPERATURE, 315))

/**
 * Adding the sensor to the shadow manager lets getDefaultSensor find it.
 */
fun sensor(tipo: Int): Sensor = ShadowSensor.newInstance(tipo).also(sensores::addSensor)

fun evento(sensor: Sensor, vararg valores: Float) =
    sensores.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, valores).build())

fun iniciar() = Robolectric.buildActivity(MainActivity::class.java).setup()

/** Os textos da tela, um por linha, quando chega o tipo de RAM, lido fora da thread principal. */
fun textos(activity: Activity): String {
    val tela = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
    // Polls up to 500 times with 10 ms pauses, about five seconds, running pending main-looper
    // work on each pass.
    repeat(500) {
        ShadowLooper.idleMainLooper()
        val textos = tela.semanticsOwner.unmergedRootSemanticsNode.textos().joinToString("\n")
        // While the RAM type is still empty, its line reads Tipo: followed directly by the newline
        // before Armazenamento.
        if ("Tipo: \n" !in textos) return textos
        Thread.sleep(10)
    }
    error("O tipo de RAM não chegou")
}

private fun SemanticsNode.textos(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.textos() }
