/*
 * Draws a pause control made of a centered caption, three nested pill-shaped layers around a pause
 * icon, and an "or" label below it. Every layer and the icon button send taps to the same onClick
 * callback from the caller. A remembered float state sets the icon's scale. A remembered
 * Animatable color fills all three layers, each at its own alpha.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.theme.BlockerTheme

@Composable
fun AnimatedPausedButton(
    onClick: () -> Unit
) {
    // Holds the icon's scale factor; it is rewritten on every recomposition from the animated
    // float below and read by the icon's scale modifier.
    val animationValue = remember { mutableFloatStateOf(1f) }


    val startColor = MaterialTheme.colorScheme.onSecondary

    // remember keeps the onSecondary color read from the theme on first composition; the three
    // layers all read color.value.
    val color = remember { Animatable(startColor) }

    // Runs a 500 ms linear tween toward 1f and copies the current value into animationValue on
    // each recomposition; with the target at 1f the reported value is 1f.
    animationValue.floatValue = animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 500, easing = LinearEasing),
        label = ""
    ).value


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(id = R.string.pause_service_for_now),
            modifier = Modifier
                .padding(top = 14.dp, bottom = 10.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // The frame is a fixed 140x60dp; CircleShape rounds by half the shorter side (30dp), so
        // each layer inside is a pill, not a circle.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .height(60.dp)
                .width(140.dp),
            contentAlignment = Alignment.Center
        ) {

            // Outer halo at full frame size and 20% alpha; the smaller layers are drawn later, so
            // they sit on top and take taps inside their own area.
            Box(
                Modifier
                    .fillMaxSize(1f)
                    .background(
                        color = color.value.copy(alpha = 0.2f),
                        shape = CircleShape
                    )
                    .clickable { onClick() },
            )

            // Middle ring at 90% of the frame (126x54dp) and 40% alpha, giving a stepped glow
            // between the outer and inner layers.
            Box(
                Modifier
                    .fillMaxSize(0.9f)
                    .background(
                        color = color.value.copy(alpha = 0.4f),
                        shape = CircleShape
                    )
                    .clickable { onClick() },
            )

            // Innermost solid layer at 80% of the frame (112x48dp); clip keeps the IconButton's
            // ripple inside the pill.
            Box(
                Modifier
                    .fillMaxSize(0.8f)
                    .clip(CircleShape)
                    .background(
                        color = color.value,
                        shape = CircleShape
                    )
                    .clickable { onClick() }
            ) {
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The icon is 50dp before scaling; its secondary tint sets it apart from the
                    // onSecondary fill behind it.
                    Icon(
                        painter = painterResource(id = R.drawable.baseline_pause_24),
                        contentDescription = "services pause ",
                        modifier = Modifier
                            .size(50.dp)
                            .scale(animationValue.floatValue),
                        tint = MaterialTheme.colorScheme.secondary
                    )
                }

            }
        }

        // Separator label in a 22sp variant of bodyLarge; the 40dp bottom padding spaces it from
        // whatever follows this composable.
        Text(
            text = stringResource(id = R.string.or),
            modifier = Modifier.padding(top = 20.dp, bottom = 40.dp),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.bodyLarge.copy(fontSize = 22.sp)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AnimatedPausedButtonPreview() {
    BlockerTheme {
        // Renders the control in the app theme with a click handler that does nothing.
        AnimatedPausedButton(
            onClick = {

            }
        )
    }
}
