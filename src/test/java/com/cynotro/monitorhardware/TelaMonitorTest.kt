/*
 * Checks each screen section against fixed readings. Every test sets its readings, and then mostra
 * starts the activity, runs the optional action, reads the texts and destroys the activity before
 * asserting that the expected block appears in that order.
 */
package com.cynotro.monitorhardware

import android.hardware.Sensor
import android.os.BatteryManager.*
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class TelaMonitorTest {
    /**
     * Readings set before the call are seen at startup, while depois runs after start, so its
     * events reach listeners that are already registered.
     */
    private fun mostra(esperado: String, depois: () -> Unit = {}) {
        val tela = iniciar()
        depois()
        val textos = textos(tela.get())
        // Compose's work left on the main looper would stall the next test.
        tela.destroy()
        ShadowLooper.idleMainLooper()
        assertTrue(textos, esperado in textos)
    }

    @Test
    fun ram() {
        memoria(8, 2)
        // Eight GB total with two free gives 6 of 8 used, which is 75%, and with no property
        // override the type is Desconhecido.
        mostra("Memória RAM\nTotal: 8.00 GB\nLivre: 2.00 GB\nUso: 75%\nTipo: Desconhecido")
    }

    @Test
    fun tipoDeRam() {
        ShadowSystemProperties.override("ro.boot.ddr_type", "LPDDR4X")
        mostra("Tipo: LPDDR4X")
    }

    @Test
    fun armazenamento() {
        armazenamento(524288, 131072)
        mostra("Armazenamento\nTotal: 2.00 GB\nLivre: 0.50 GB\nUso: 75%")
    }

    @Test
    fun bateria() {
        bateria(BATTERY_STATUS_CHARGING, BATTERY_HEALTH_GOOD)
        mostra("Nível: 45%\nTemperatura: 31.5 °C\nStatus: Carregando\nSaúde: Boa ✅\nVoltagem: 4.2 V")
    }

    @Test
    fun bateriaCheiaESaudeRuim() {
        bateria(BATTERY_STATUS_FULL, BATTERY_HEALTH_DEAD)
        mostra("Status: Descarregando\nSaúde: Regular")
    }

    @Test
    fun acelerometroEOutroSensorQueNaoMudaNada() {
        val acelerometro = sensor(Sensor.TYPE_ACCELEROMETER)
        // The gyroscope event is expected to leave the accelerometer values unchanged.
        mostra("X: +9.81\nY: -0.50\nZ: +0.00") {
            evento(acelerometro, 9.81f, -0.5f, 0f)
            evento(sensor(Sensor.TYPE_GYROSCOPE), 1f, 2f, 3f)
        }
    }

    @Test
    fun destruirLiberaReceptorEListener() {
        sensor(Sensor.TYPE_ACCELEROMETER)
        mostra("Acelerômetro")
        // Checked after mostra has already destroyed the activity.
        assertTrue(sensores.listeners.isEmpty())
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is BateriaReceiver })
    }
}
