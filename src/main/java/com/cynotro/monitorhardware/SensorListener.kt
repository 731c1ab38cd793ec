package com.cynotro.monitorhardware

import androidx.compose.runtime.MutableState
import java.util.Locale

// Classe que escuta o acelerômetro e atualiza os estados de leitura
class SensorListener(
    private val rawX: MutableState<Float>,
    private val rawY: MutableState<Float>,
    private val textoX: MutableState<String>,
    private val textoY: MutableState<String>,
    private val textoZ: MutableState<String>
) : android.hardware.SensorEventListener {

    override fun onSensorChanged(event: android.hardware.SensorEvent?) {
        // Null events or sensors are ignored, and only accelerometer readings change state.
        val sensor = event?.sensor ?: return
        if (sensor.type == android.hardware.Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // Atualiza o estado bruto para as métricas
            // Only X and Y keep raw values; Z is kept only as text.
            rawX.value = x
            rawY.value = y

            // Atualiza as tags de texto
            // The sign is always shown, zero-padded to width 5: 9.81 gives "+9.81", -0.5 gives
            // "-0.50".
            textoX.value = String.format(Locale.US, "%+05.2f", x)
            textoY.value = String.format(Locale.US, "%+05.2f", y)
            textoZ.value = String.format(Locale.US, "%+05.2f", z)
        }
    }

    override fun onAccuracyChanged(sensor: android.hardware.Sensor?, accuracy: Int) {}
}
