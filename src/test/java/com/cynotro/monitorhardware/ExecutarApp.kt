/*
 * Sets every fake reading, starts the activity, sends one accelerometer event and prints the
 * screen once the RAM type has arrived.
 */
package com.cynotro.monitorhardware

import android.hardware.Sensor
import android.os.BatteryManager.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

/** Inicia o app com leituras no lugar das do aparelho e imprime o que a tela mostra. */
@RunWith(RobolectricTestRunner::class)
class ExecutarApp {
    @Test
    fun executar() {
        memoria(8, 2)
        armazenamento(16777216, 6291456)
        ShadowSystemProperties.override("ro.boot.ddr_type", "LPDDR5")
        bateria(BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD)
        val acelerometro = sensor(Sensor.TYPE_ACCELEROMETER)
        val tela = iniciar()
        // Sent after iniciar, since the listener only registers while the activity is being set
        // up.
        evento(acelerometro, 0.52f, -1.3f, 9.7f)
        println(textos(tela.get()))
    }
}
