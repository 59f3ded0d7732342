/*
 * Declares a composable renderer contract and one implementation that takes its view model from
 * Koin, loads the dialog data once into remembered state, and draws nothing until that data is
 * present. Once loaded, it shows a white padded column with the title, the description and one
 * button wired to the view model's onContinue, and the accessibility description is set on the
 * whole column.
 */
package com.selrofen.home.dialog.presentation.renderer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.selrofen.home.dialog.domain.model.DialogData
import com.selrofen.home.dialog.presentation.compose.loadDetectDeviceDialogData
import com.selrofen.home.dialog.viewmodel.DetectDeviceDialogViewModel
import org.koin.androidx.compose.koinViewModel

/** Draws one device-state dialog (bound under its feature's key). */
interface DeviceStateRenderer {
    @Composable
    fun RenderContent()
}

/** The keep-screen-on dialog: asks whether the user is still there; the button answers yes. */
internal class KeepScreenOnRenderer : DeviceStateRenderer {
    @Composable
    override fun RenderContent() {
        val dialogViewModel = koinViewModel<DetectDeviceDialogViewModel>()
        // Kept in remember so the loaded value survives recomposition; it starts null, which the
        // early return below treats as not loaded yet.
        val dialogData: MutableState<DialogData?> = remember { mutableStateOf(null) }
        // Keyed on Unit, so the load runs once when the renderer enters composition, not on every
        // recomposition; a value set on the state recomposes this function.
        LaunchedEffect(Unit) { loadDetectDeviceDialogData(dialogData, dialogViewModel) }
        // Returns before any UI is emitted while the data is null, so the first frames are empty.
        val data = dialogData.value ?: return
        val description = stringResource(data.accessibilityContentDescription)
        Column(
            Modifier.fillMaxWidth().background(Color.White).padding(24.dp).semantics { contentDescription = description },
        ) {
            Text(stringResource(data.dialogTitle), color = Color.Black)
            Text(stringResource(data.dialogDescription), color = Color.DarkGray, modifier = Modifier.padding(top = 8.dp))
            Button(onClick = dialogViewModel::onContinue, modifier = Modifier.padding(top = 16.dp)) {
                Text(stringResource(data.buttonTextResId))
            }
        }
    }
}
