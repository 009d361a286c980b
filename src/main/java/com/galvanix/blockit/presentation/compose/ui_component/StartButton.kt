/*
 * Draws the start/stop control for a service: StartButton shows a spinner while the state is null
 * and, once it is a Boolean, a status image, a text label and the animated round button.
 * AnimatedStartButton derives two animations from isRunning: an icon scale through
 * animateFloatAsState, and a tint held in an Animatable that a LaunchedEffect keyed on isRunning
 * drives. The tint shows through stacked pill layers of shrinking size, each an onSecondary base
 * under a translucent tinted copy. Clicks go straight to the caller's onClick, and the component
 * keeps no service state of its own.
 */
package com.galvanix.blockit.presentation.compose.ui_component

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvanix.blockit.R
import com.galvanix.blockit.presentation.compose.PreviewLanguage
import com.galvanix.blockit.presentation.theme.BlockerTheme

@Composable
fun StartButton(isRunning: Boolean?, onClick: () -> Unit) {
    Box(contentAlignment = Alignment.TopCenter) {
        // A null isRunning means the state is not known yet, so only the spinner is drawn and
        // onClick cannot be reached until a Boolean arrives.
        if (isRunning!= null){
            Column(horizontalAlignment = Alignment.CenterHorizontally){
                Image(
                    painter = painterResource( if (isRunning) R.drawable.red else R.drawable.green),
                    contentDescription = "Service indicator",
                    modifier = Modifier.size(180.dp)
                )
                // The two padding modifiers add up: start 10 + 12 = 22dp, end 6 + 12 = 18dp, top
                // and bottom 0 + 8 = 8dp inside the white pill border.
                Row(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = Color.White,
                            shape = RoundedCornerShape(50)
                        )
                        .padding(
                            start = 10.dp,
                            top = 0.dp,
                            end = 6.dp,
                            bottom = 0.dp
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (isRunning) stringResource(R.string.break_btn) else stringResource(R.string.block),
                        modifier = Modifier.padding(start = 2.dp, end = 10.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.W300
                    )

                    // Inside the null check isRunning is smart-cast to a non-null Boolean, which
                    // is what AnimatedStartButton requires.
                    AnimatedStartButton(isRunning, onClick)
                }
            }
        }else{
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = 100.dp)
                    .size(40.dp),
                color = MaterialTheme.colorScheme.onSecondary,
            )
        }
    }
}

@Composable
fun AnimatedStartButton(
    isRunning: Boolean,
    onClick: () -> Unit
) {
    val scale = remember { mutableFloatStateOf(1f) }
    val scaleSpec = tween<Float>(
        durationMillis = 500,
        easing = LinearEasing,

    )
    val colorSpec = tween<Color>(
        durationMillis = 500,
        easing = FastOutSlowInEasing
    )
    val color = MaterialTheme.colorScheme.onSecondary
    // Remembered without a key, so it is created once and always starts at onSecondary; on a first
    // composition with isRunning false it then animates to green over 500ms.
    val animatedColor = remember { Animatable(color.copy(alpha = 0.6f)) }

    // The target is 0.5 while running and 1 otherwise; on the first composition the value starts
    // at its target, so only later changes of isRunning animate, linearly over 500ms.
    scale.floatValue = animateFloatAsState(
        targetValue = if (isRunning) 0.5f else 1f,
        animationSpec = scaleSpec,
        label = ""
    ).value

    // Each change of isRunning restarts this effect, cancelling any animateTo still running, and
    // the Animatable continues from its current colour. The 0.6 alpha in the target has no visible
    // effect, because every layer replaces the alpha with its own.
    LaunchedEffect(key1 = isRunning) {
        animatedColor.animateTo(
            targetValue = (if (isRunning) color else Color.Green).copy(alpha = 0.6f),
            animationSpec = colorSpec
        )
    }


    // CircleShape on this 46 by 74dp box gives a pill; the 0.9 layers measure about 41.4 by 66.6dp
    // and the 0.8 layers 36.8 by 59.2dp.
    Box(
        modifier = Modifier
            .height(46.dp)
            .width(74.dp),
        contentAlignment = Alignment.Center
    ) {
        // Each size is first painted with onSecondary and then overlaid with the tint at alpha
        // 0.2, 0.4 and 0.8, so the tint grows stronger toward the centre.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.6f),
                    shape = CircleShape
                )
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = animatedColor.value.copy(alpha = 0.2f),
                    shape = CircleShape
                )
        )

        Box(
            modifier = Modifier
                .fillMaxSize(.9f)
                .background(
                    color = MaterialTheme.colorScheme.onSecondary,
                    shape = CircleShape
                )
        )
        Box(
            modifier = Modifier
                .fillMaxSize(.9f)
                .background(
                    color = animatedColor.value.copy(alpha = 0.4f),
                    shape = CircleShape
                )
        )
        Box(
            modifier = Modifier
                .fillMaxSize(.8f)
                .background(
                    color = MaterialTheme.colorScheme.onSecondary,
                    shape = CircleShape
                )
        )
        // The clip keeps the IconButton's press ripple inside the innermost pill.
        Box(
            modifier = Modifier
                .fillMaxSize(.8f)
                .clip(CircleShape)
                .background(
                    color = animatedColor.value.copy(alpha = 0.8f),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            IconButton(
                onClick = onClick,
                modifier = Modifier.fillMaxSize()
            ) {
                // The scale modifier changes only drawing, not layout: the icon still takes 30dp,
                // but while running it is drawn at 15dp.
                Icon(
                    painter = painterResource(
                        id = if (isRunning) R.drawable.baseline_pause_24 else R.drawable.baseline_play_arrow_24
                    ),
                    contentDescription = if (isRunning) "stop services" else "start services",
                    modifier = Modifier
                        .size(30.dp)
                        .scale(scale.floatValue),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * The preview covers only the idle state, with a green tint and the play icon.
 */
@PreviewLanguage
@Composable
private fun AnimatedStartButtonPreview() {
    BlockerTheme {
        AnimatedStartButton(isRunning = false, onClick = {})
    }
}
