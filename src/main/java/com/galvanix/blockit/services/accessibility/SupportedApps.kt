/*
 * Fixed catalogue of third-party apps, with each entry pairing a display name, an Android package
 * name and a drawable icon. The package names are all distinct, so a package name identifies at
 * most one entry. Display names and icons are not unique.
 */
package com.galvanix.blockit.services.accessibility

import com.galvanix.blockit.R

/**
 * values() and ordinal follow declaration order, so reordering entries changes both.
 */
enum class SupportedApps(
        val appName : String,
        val packageName : String,
        val icon : Int
) {
    /**
     * Constant names end in Receiver and mirror receiver objects such as FacebookReceiver and
     * HipiReceiver, but nothing here links an entry to its object.
     */
    FacebookReceiver (
            appName = "Facebook",
            packageName = "com.facebook.katana",
            icon = R.drawable.fb
    ),
    YoutubeReceiver (
            appName = "Youtube",
            packageName = "com.google.android.youtube",
            icon = R.drawable.youtube
    ),
    InstagramReceiver (
            appName = "Instagram",
            packageName = "com.instagram.android",
            icon = R.drawable.insta
    ),
    SnapChatReceiver (
            appName = "SnapChat",
            packageName = "com.snapchat.android",
            icon = R.drawable.snapchat
    ),
    TikTokReceiver (
            appName = "TikTok",
            packageName = "com.zhiliaoapp.musically",
            icon = R.drawable.tiktok
    ),
    ShareChatReceiver (
            appName = "ShareChat",
            packageName = "in.mohalla.sharechat",
            icon = R.drawable.sharechat
    ),
    JoshReceiver (
            appName = "Josh",
            packageName = "com.eterno.shortvideos",
            icon = R.drawable.josh
    ),
    MojLiteReceiver (
            appName = "Moj Lite",
            packageName = "com.next.innovation.takatak",
            icon = R.drawable.moj
    ),
    /**
     * Shares R.drawable.moj with MojLiteReceiver, so the icon alone cannot tell the two apps
     * apart.
     */
    MojReceiver (
            appName = "Moj",
            packageName = "in.mohalla.video",
            icon = R.drawable.moj
    ),
    SnackReceiver (
            appName = "Snack",
            packageName = "io.snack.snack",
            icon = R.drawable.snack_video
    ),
    HipiReceiver (
            appName = "Hipi",
            packageName = "com.zee5.hipi",
            icon = R.drawable.hipi
    ),
    VigoVideoReceiver (
            appName = "Vigo Video",
            packageName = "com.ss.android.ugc.boom",
            icon = R.drawable.vigo
    ),
    /**
     * Same appName as InstagramReceiver; only packageName and icon distinguish the two.
     */
    InstagramLiteReceiver (
            appName = "Instagram",
            packageName = "com.instagram.lite",
            icon = R.drawable.insta_lite
    ),
    LikeeReceiver (
            appName = "Likee",
            packageName = "video.like",
            icon = R.drawable.likee
    ),
    TrillerReceiver (
            appName = "Triller",
            packageName = "co.triller.droid",
            icon = R.drawable.triller
    ),
    TrellReceiver (
            appName = "Trell",
            packageName = "app.trell",
            icon = R.drawable.trell
    ),
    ZiliReceiver (
            appName = "Zili",
            packageName = "com.funnypuri.client",
            icon = R.drawable.zili
    ),
    TikiReceiver (
            appName = "Tikii",
            packageName = "video.tiki",
            icon = R.drawable.tiki
    ),
    LomotifReceiver (
            appName = "Lomotif",
            packageName = "com.lomotif.android",
            icon = R.drawable.lomotif
    ),
    TangoReceiver (
            appName = "Tango",
            packageName = "com.sgiggle.production",
            icon = R.drawable.tengo
    ),
    PlayseeReceiver (
            appName = "Playsee",
            packageName = "com.framy.placey",
            icon = R.drawable.playsee
    ),
}
