/*
 * Lists four rule kinds, matching the names noted on UserBasedConfig.ruleByTimeType.
 */
package com.galvanix.blockit.data.data_sourse.model

enum class RuleByTimeTypeEnum {
    PausedInfinite,
    TillNextMint,
    EveryHr,
    EveryDay
}
