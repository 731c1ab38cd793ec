package com.cynotro.monitorhardware

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

/**
 * Atividade principal responsável por habilitar o modo Edge-to-Edge
 * e carregar o layout inicial do aplicativo.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first so the activity is set up before its window goes edge-to-edge.
        super.onCreate(savedInstanceState)

        // Habilita a exibição ocupando 100% da tela
        enableEdgeToEdge()

        setContent {
            TelaMonitor()
        }
    }
}
