/*
 * Shows a choice of power-saver delays as a Compose screen. PowerSaverEffect collects the view
 * model's powerSaverState and draws PowerSaverEvents only while that state is a LoadedState; for
 * any other value it draws nothing. It builds the selection callback from the view model and hands
 * the same onEvent to both back and close. PowerSaverEvents marks each row by comparing its delay
 * with the current delay.
 */
package com.google.android.gms.internal.measurement

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.rcu.powersaver.LoadedState
import app.rcu.powersaver.PowerSaverViewModel
import app.rcu.powersaver.RcuDelayCollector
import app.rcu.powersaver.RcuPowerSaver
import kotlinx.coroutines.flow.StateFlow

/**
 * The power-saver screen of [viewModel]: once its state is loaded, the list of delays
 * ([PowerSaverEvents]); a selection goes to the view model, back and close to [onEvent].
 */
@Composable
fun PowerSaverEffect(viewModel: PowerSaverViewModel, onEvent: () -> Unit) {
    // The flow is read as StateFlow<Any?>, so the screen recomposes on each new value whatever its
    // type.
    @Suppress("UNCHECKED_CAST")
    val state by (viewModel.powerSaverState as StateFlow<Any?>).collectAsState()
    // The delegated value is copied into a local so that the `is` check can smart-cast it.
    val loaded = state
    if (loaded is LoadedState) {
        // The view model, its class, the name onSelect and its JVM signature taking one
        // RcuPowerSaver go to RcuDelayCollector, and the result is cast to a one-argument
        // function.
        @Suppress("UNCHECKED_CAST")
        val onSelect = RcuDelayCollector(
            1, viewModel, PowerSaverViewModel::class.java, "onSelect",
            "onSelect(Lapp/rcu/powersaver/RcuPowerSaver;)V", 0
        ) as (RcuPowerSaver) -> Unit
        // onEvent fills both the back slot and the close slot, so system back and the close button
        // have the same effect.
        PowerSaverEvents(
            loaded,
            onSelect,
            onEvent,
            onEvent,
        )
    }
}

/**
 * The delays of [settingsState], each with its text (`power_saver_delay_minutes` with the minutes,
 * or `power_saver_delay_never` for 0), the current one marked. Selecting one calls [onSelect];
 * back calls [onBack], the close button [onClose].
 */
@Composable
fun PowerSaverEvents(
    settingsState: LoadedState,
    onSelect: (RcuPowerSaver) -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    BackHandler(onBack = onBack)
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                IconButton(onClick = onClose) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            for (item in settingsState.powerSaverDelayList) {
                // Every element is cast, so an element of another type throws during composition.
                val option = item as RcuPowerSaver
                // Only the delay is compared: if two entries share the current delay, both show as
                // selected, and if none matches, none does.
                val selected = option.delay == settingsState.currentPowerSaverDelay
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = selected, role = Role.RadioButton, onClick = { onSelect(option) })
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With onClick set to null the radio button takes no taps itself, so only the
                    // row's selectable handler reacts.
                    RadioButton(selected = selected, onClick = null)
                    Text(
                        text = stringResource(option.stringRes, option.delay),
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                }
            }
        }
    }
}
