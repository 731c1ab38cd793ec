/*
 * Converts each battery broadcast into a map of display strings and replaces the shared Compose
 * state with it, so observers recompose on every broadcast.
 */
package com.cynotro.monitorhardware

import androidx.compose.runtime.MutableState

// Classe que recebe os broadcasts da bateria
class BateriaReceiver(
    private val dadosBateria: MutableState<Map<String, String>>
) : android.content.BroadcastReceiver() {
    override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
        if (intent == null) return

        val level = intent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1)
        val status = intent.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, -1)
        val health = intent.getIntExtra(android.os.BatteryManager.EXTRA_HEALTH, 0)
        val voltage = intent.getIntExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 0)
        val temp = intent.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 0)

        // Only good and overheat get their own labels; every other health code, including the
        // default 0 when the extra is missing, becomes "Regular".
        val saudeTraduzida = when (health) {
            android.os.BatteryManager.BATTERY_HEALTH_GOOD -> "Boa ✅"
            android.os.BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Quente 🔥"
            else -> "Regular"
        }

        // Temperature arrives in tenths of a degree and voltage in millivolts, so level 45 of 100,
        // 312 and 4200 give "45%", "31.2 °C" and "4.2 V".
        dadosBateria.value = mapOf(
            "nivel" to "${(level * 100 / scale)}%",
            "temperatura" to "${temp / 10.0} °C",
            "status" to if (status == android.os.BatteryManager.BATTERY_STATUS_CHARGING) "Carregando" else "Descarregando",
            "saude" to saudeTraduzida,
            "voltagem" to "${voltage / 1000.0} V"
        )
    }
}
