/*
 * Builds a click handler that saves a PausedInfinite config with the flag set to true, shows a
 * toast for that same config object, then calls inAppReview with the activity.
 */
package com.galvanix.blockit

import android.content.Context
import com.galvanix.blockit.data.data_sourse.model.RuleByTimeTypeEnum
import com.galvanix.blockit.data.data_sourse.model.UserBasedConfig
import com.galvanix.blockit.presentation.utils.inAppReview
import com.galvanix.blockit.presentation.utils.showPickedSettingToast

fun PickedSettingAction(
    viewModel: MainViewModel,
    context: Context,
    activity: MainActivity
): () -> Unit {
    return {
        val config = UserBasedConfig(RuleByTimeTypeEnum.PausedInfinite.name, true)
        viewModel.insertUserBasedConfig(config)
        showPickedSettingToast(context, config)
        inAppReview(activity)
    }
}
