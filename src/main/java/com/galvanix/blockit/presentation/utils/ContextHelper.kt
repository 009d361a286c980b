/*
 * Extension helpers on Android Context and Activity for actions the user sees: long toasts, a
 * toast that sums up the chosen time rule, a share chooser for the app, and two ways to ask for a
 * store review. The in-app review reports its outcome through FirebaseAnalytics.recordAppEvent.
 * The store-page route sends any exception to FirebaseAnalytics.recordCrash. Both review paths
 * need an Activity rather than a plain Context.
 */
package com.galvanix.blockit.presentation.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.galvanix.blockit.R
import com.galvanix.blockit.data.data_sourse.model.RuleByTimeTypeEnum
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import com.galvanix.blockit.presentation.compose.sheet_item.millisToMint
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * When resId is given it takes precedence and msg is ignored; with neither, no toast is shown.
 */
fun Context.showToast(@StringRes resId: Int? = null, msg: String? = null) {
    if (resId != null)
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
    else if (msg != null) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
}


/**
 * Matches the stored ruleByTimeType string against the enum constant names. Any value that matches
 * none of them gives a null message, so showToast shows nothing.
 */
fun showPickedSettingToast(context: Context, userBasedConfig: UserBasedConfig) = with(context) {
    showToast(
        msg = when (userBasedConfig.ruleByTimeType) {
            RuleByTimeTypeEnum.PausedInfinite.name -> {
                getString(R.string.pause_infinite_limit_is_set)
            }

            // The remaining time is tillMint minus the current clock, converted by millisToMint,
            // and one is added to the result before it is formatted into the string.
            RuleByTimeTypeEnum.TillNextMint.name -> {
                getString(
                    R.string.till_next_mint_limit_is_set,
                    (millisToMint(userBasedConfig.tillMint - System.currentTimeMillis()) + 1)
                )
            }

            // The hourly and daily cases format the configured allowance itself, not a time left
            // over.
            RuleByTimeTypeEnum.EveryHr.name -> {
                getString(
                    R.string.every_hr_mint_limit_is_set,
                    (millisToMint(userBasedConfig.allowInThisHr))
                )
            }

            RuleByTimeTypeEnum.EveryDay.name -> {
                getString(
                    R.string.every_day_mint_limit_is_set,
                    (millisToMint(userBasedConfig.allowInThisDay))
                )
            }

            else -> {
                null
            }
        }
    )
}

fun Context.shareApp() {
    // A plain-text ACTION_SEND intent carries both a subject and a body, so targets can use
    // whichever fields they support.
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(
            Intent.EXTRA_SUBJECT,
            "Control your watch habits with Block It"
        )
        putExtra(
            Intent.EXTRA_TEXT,
            "Say goodbye to scrolling addiction and hello to a more mindful and productive you.📈\n Your digital well-being journey starts now!" +
                    "⏰ \n https://play.google.com/store/apps/details?id=com.galvanix.blockit"
        )
    }

    // Wrapping the intent in a chooser titled "Block It" makes the system ask for a target every
    // time instead of using a saved default.
    val shareIntent = Intent.createChooser(sendIntent, "Block It")
    ContextCompat.startActivity(this, shareIntent, null)
}

/**
 * Asks Play Core for a ReviewInfo asynchronously and only launches the review flow inside the
 * success callback, because launchReviewFlow needs that object.
 */
fun inAppReview(activity: Activity) = with(activity) {
    val manager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(this, reviewInfo)
            // This fires when the flow ends, and its success flag is logged as the text "true" or
            // "false".
            flow.addOnCompleteListener { result ->
                FirebaseAnalytics.recordAppEvent(
                    appEventTypeEnum = FirebaseAnalytics.AppEventTypeEnum.REVIEW_SUCCESS,
                    message = result.isSuccessful.toString()
                )
            }
        } else {
            // There was some problem, log the error code.
            val reviewErrorCode = (task.exception as ReviewException).errorCode
            // The message combines the exception text with the numeric Play review error code.
            FirebaseAnalytics.recordAppEvent(
                appEventTypeEnum = FirebaseAnalytics.AppEventTypeEnum.REVIEW_FAIL,
                message = (task.exception as ReviewException).message + " " + reviewErrorCode
            )
        }
    }
}

/**
 * Opens this package's store listing as a fallback to the in-app review.
 */
fun Activity.byNavReview() {
    try {
        val uri = Uri.parse("market://details?id=" + this.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack. MULTIPLE_TASK with NEW_DOCUMENT
        // opens it in its own task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )

        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Used when no app handles the market scheme. It opens the same listing over http in
            // whatever app handles web links.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                )
            )
        }

    } catch (e: Exception) {
        // Also catches a failure of the http fallback itself.
        FirebaseAnalytics.recordCrash(e)
    }
}
