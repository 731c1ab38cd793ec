/*
 * Ends a Compose effect by unregistering the battery receiver from the context it was given.
 */
package com.cynotro.monitorhardware

class BateriaReceiverDisposer(
    private val context: android.content.Context,
    private val bateriaReceiver: BateriaReceiver
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        // Cancela o registro do receptor
        context.unregisterReceiver(bateriaReceiver)
    }
}
