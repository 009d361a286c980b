/*
 * Shows a black, full-screen troubleshooting panel with an optional button that asks
 * AutoStartPermissionHelper to open the auto-start permission setting. A status line reports the
 * result of the last request, and device build details are listed below it. The button and the
 * helper share one Context taken from the composition, and the status is kept as remembered string
 * state that drives recomposition.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvanix.blockit.presentation.theme.BlockerTheme
import com.galvanix.blockit.services.AutoStartPermissionHelper

@Composable
fun TroubleshootUi(
    onDone: () -> Unit
) {
    // Starts empty, so the status Text shows nothing until the button is pressed; afterwards it
    // holds "Successful" or "Fail" from the most recent press.
    var state by remember { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxSize().background(Color.Black).padding(60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current
        // The button appears only when the helper reports the permission as available for this
        // context; otherwise the screen shows just the status line and the device info.
        if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(context)) {
            Button(
                onClick = {
                    val success = AutoStartPermissionHelper.getInstance().getAutoStartPermission(context);

                    state = when (success) {
                        true -> "Successful"
                        false -> "Fail"
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(top = 30.dp)
            ) {
                Text("Grant auto start permission")
            }
        }

        Text(text = state, style = MaterialTheme.typography.bodyLarge)

        DeviceInfoView()


    }
}

@Composable
fun DeviceInfoView() {
    // These values are read from the static android.os.Build fields on every composition and are
    // not held in state.
    val board = Build.BOARD
    val brand = Build.BRAND
    val device = Build.DEVICE
    val display = Build.DISPLAY
    val hardware = Build.HARDWARE
    val manufacturer = Build.MANUFACTURER
    val product = Build.PRODUCT
    val versionRelease = Build.VERSION.RELEASE
    val versionCodename = Build.VERSION.CODENAME
    val versionBaseOs = Build.VERSION.BASE_OS
    val versionSecurityPatch = Build.VERSION.SECURITY_PATCH

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("**DeviceInfo**")
        Text("Board: $board")
        Text("Brand: $brand")
        Text("Device: $device")
        Text("Display: $display")
        Text("Hardware: $hardware")
        Text("Manufacturer: $manufacturer")
        Text("Product: $product")
        Text("Version.Release: $versionRelease")
        Text("Version.Codename: $versionCodename")
        Text("Version.BaseOS: $versionBaseOs")
        Text("Version.SecurityPatch: $versionSecurityPatch")
    }
}



@Preview
@Composable
private fun TroubleshootUiPreview() {
    BlockerTheme() {
        // The preview passes an empty lambda for onDone.
        TroubleshootUi(
            {

            }
        )
    }
}
