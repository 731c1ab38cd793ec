/*
 * Ends a Compose effect by unregistering the accelerometer listener from its sensor manager.
 */
package com.cynotro.monitorhardware

class SensorListenerDisposer(
    private val sensorManager: android.hardware.SensorManager,
    private val listener: SensorListener
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        // Cancela o listener do sensor
        sensorManager.unregisterListener(listener)
    }
}
