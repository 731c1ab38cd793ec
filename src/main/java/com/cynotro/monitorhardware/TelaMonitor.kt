/*
 * Shows one scrolling screen of RAM, storage, battery and accelerometer readings, all held in
 * remembered state that starts empty. Launched effects fill in the RAM type once and refresh RAM
 * and storage every second. Disposable effects register a battery receiver and an accelerometer
 * listener that write into the same state holders. Every write recomposes the column.
 */
package com.cynotro.monitorhardware

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/** Tela única do app; cada valor fica vazio até a primeira leitura. */
@Composable
fun TelaMonitor() {
    val context = LocalContext.current
    // Holds total, free and usage text in that order, and the loop below appends the percent sign
    // to the third.
    val ram = remember { mutableStateOf(Triple("", "", "")) }
    val tipoRam = remember { mutableStateOf("") }
    val dadosArmazenamento = remember { mutableStateOf(emptyMap<String, String>()) }
    val dadosBateria = remember { mutableStateOf(emptyMap<String, String>()) }
    // Raw X and Y stay 0f until the first accelerometer event, so the tilt dot starts centred.
    val rawX = remember { mutableStateOf(0f) }
    val rawY = remember { mutableStateOf(0f) }
    val textoX = remember { mutableStateOf("") }
    val textoY = remember { mutableStateOf("") }
    val textoZ = remember { mutableStateOf("") }

    LaunchedEffect(Unit) { tipoRam.value = monitorRamTipo() }
    // Atualiza RAM e armazenamento a cada segundo enquanto a tela aparece
    LaunchedEffect(Unit) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        while (true) {
            val (total, livre, uso) = monitorRamInfo(activityManager, memoryInfo)
            ram.value = Triple(total, livre, "$uso%")
            monitorArmazenamentoInfo(dadosArmazenamento)
            // The delay suspends between reads, and it is where cancellation ends the loop once
            // the screen leaves composition.
            delay(1000)
        }
    }
    // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at once.
    // The disposer must be the block's last value for Compose to call it when the context changes
    // or the screen leaves.
    DisposableEffect(context) {
        val bateriaReceiver = BateriaReceiver(dadosBateria)
        context.registerReceiver(bateriaReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        BateriaReceiverDisposer(context, bateriaReceiver)
    }
    DisposableEffect(context) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val listener = SensorListener(rawX, rawY, textoX, textoY, textoZ)
        // Without an accelerometer, nothing is registered and X, Y and Z stay empty, yet a
        // disposer is still returned.
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(listener, it, SensorManager.SENSOR_DELAY_UI)
        }
        SensorListenerDisposer(sensorManager, listener)
    }

    val armazenamento = dadosArmazenamento.value
    val bateria = dadosBateria.value
    Column(Modifier.safeDrawingPadding().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // Absent keys show as empty text, and storage use gets its percent sign only once a value
        // exists.
        listOf(
            "Memória RAM", "Total: ${ram.value.first}", "Livre: ${ram.value.second}", "Uso: ${ram.value.third}",
            "Tipo: ${tipoRam.value}",
            "Armazenamento", "Total: ${armazenamento["total"].orEmpty()}", "Livre: ${armazenamento["livre"].orEmpty()}",
            "Uso: ${armazenamento["uso"]?.plus("%").orEmpty()}",
            "Bateria", "Nível: ${bateria["nivel"].orEmpty()}", "Temperatura: ${bateria["temperatura"].orEmpty()}",
            "Status: ${bateria["status"].orEmpty()}", "Saúde: ${bateria["saude"].orEmpty()}",
            "Voltagem: ${bateria["voltagem"].orEmpty()}",
            "Acelerômetro", "X: ${textoX.value}", "Y: ${textoY.value}", "Z: ${textoZ.value}"
        ).forEach { Text(it) }
        // Indicador de inclinação: o ponto se move com X e Y brutos
        Box(Modifier.size(100.dp).border(1.dp, Color.Gray), contentAlignment = Alignment.Center) {
            // The offset is four dp per unit with X negated, so rawX 9.81 moves the dot 39.24 dp
            // left. The box does not clip, so beyond 11.25 the dot leaves the border.
            Box(Modifier.offset((-rawX.value * 4).dp, (rawY.value * 4).dp).size(10.dp).background(Color.Red, CircleShape))
        }
    }
}
