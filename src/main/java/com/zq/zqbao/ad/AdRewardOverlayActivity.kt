/*
 * Shows ad reward results as a card over a full-window backdrop, inside one activity instance.
 * Callers use the companion entry points, which drop bad input, record the popup in RewardCache
 * and launch the activity with mode, amount, session and message extras. onCreate, or onNewIntent
 * when the instance is already on top, reads those extras and builds the card through showReward
 * and showText. The companion keeps a weak reference to the live instance so dismiss can reach it,
 * and onDestroy clears that reference only while it still points to the same instance. Exit goes
 * through dismissOverlay and OverlayAnimationTask, which receives this activity.
 */
package com.zq.zqbao.ad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.OverlayAnimationTask
import app.ads.RewardCache
import app.ads.RewardOverlayView
import app.ads.appendInfoLog
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * 广告奖励浮层：extra_mode 1 弹窗、2 缓存奖励、3 自动关闭、4 预估收益、5 文字提示。
 * 每个广告会话只弹一次（[RewardCache]）。
 */
class AdRewardOverlayActivity : Activity() {
    /**
     * Created in onCreate; every card is added to it, and a tap on it dismisses the overlay except
     * in mode 3.
     */
    lateinit var root: FrameLayout
    /**
     * Set true by showText once a card is attached and never reset in this class; onNewIntent uses
     * it to queue a new reward instead of replacing the card.
     */
    @Volatile var isOverlayShowing = false
    @JvmField @Volatile var isDismissPending = false
    /**
     * Holds a reward that arrived through onNewIntent while a card was showing; only a positive
     * amount is stored here.
     */
    @JvmField @Volatile var pendingAmount: Double? = null
    /**
     * Released and cleared in onDestroy; nothing in this class creates it.
     */
    @JvmField var coinSoundPlayer: MediaPlayer? = null
    /**
     * Starts at 1 and is overwritten by each intent; the root click listener, showReward's text
     * choice and its auto-close all read it.
     */
    private var mode = 1
    /**
     * The card now attached to root; showText removes the previous one before adding, so it never
     * stacks a second card.
     */
    internal var currentLayout: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Published before any view is built, so dismiss can find this instance as soon as it
        // exists.
        current = WeakReference(this)
        root = FrameLayout(this)
        root.setBackgroundColor(Color.parseColor("#99000000"))
        // Mode 3 ignores taps, so its card leaves only through the timer posted in showReward.
        root.setOnClickListener { if (mode != 3) dismissOverlay() }
        setContentView(root)
        // A missing extra falls back to mode 1, the plain popup.
        mode = intent.getIntExtra(EXTRA_MODE, 1)
        if (mode == 5) {
            // Mode 5 carries text only; a missing message shows an empty card.
            showText(intent.getStringExtra(EXTRA_MESSAGE).orEmpty())
        } else {
            // The first card appears without the fade; a missing amount reads as 0.0.
            showReward(intent.getDoubleExtra(EXTRA_COIN_AMOUNT, 0.0), false)
        }
    }

    /**
     * Because start sets FLAG_ACTIVITY_SINGLE_TOP, a launch while this instance is on top arrives
     * here instead of creating a second activity; mode is replaced before the reward branch runs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val amount = intent.getDoubleExtra(EXTRA_COIN_AMOUNT, 0.0)
        mode = intent.getIntExtra(EXTRA_MODE, 1)
        if (mode == 5) {
            showText(intent.getStringExtra(EXTRA_MESSAGE).orEmpty())
            return
        }
        // A reward arriving while one is showing waits for the current one to leave.
        if (isOverlayShowing && amount > 0.0) pendingAmount = amount else showReward(amount, true)
    }

    override fun onDestroy() {
        coinSoundPlayer?.release()
        coinSoundPlayer = null
        // The identity check keeps a newer instance's reference intact when an older instance is
        // destroyed after it.
        if (current?.get() === this) current = null
        super.onDestroy()
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 300 dp gives 825.5, truncated to 825, and 360
     * dp gives 990.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

    /** Shows one reward card; mode 3 leaves by itself after 2 s. */
    fun showReward(amount: Double, animate: Boolean) {
        // Mode 4 shows money with two decimals and every other mode whole coins; Locale.ROOT keeps
        // a dot separator on any device locale. For example, 3.456 in mode 4 gives "预估收益 3.46 元",
        // and 12.6 in mode 1 gives "+13 金币".
        val text = if (mode == 4) {
            String.format(Locale.ROOT, "预估收益 %.2f 元", amount)
        } else {
            "+" + String.format(Locale.ROOT, "%.0f", amount) + " 金币"
        }
        showText(text)
        // Fades the new card in from transparent over 200 ms; only onNewIntent passes animate as
        // true.
        if (animate) currentLayout?.run { alpha = 0f; animate().alpha(1f).setDuration(200).start() }
        // The callback is posted on root, so it runs on the main thread; each mode-3 call posts
        // its own 2 s timer.
        if (mode == 3) root.postDelayed({ dismissOverlay() }, 2000)
    }

    private fun showText(text: String) {
        currentLayout?.let { root.removeView(it) }
        val layout = FrameLayout(this)
        // Added first, so the RewardOverlayView fills the card and is drawn beneath the text.
        layout.addView(RewardOverlayView(this), FrameLayout.LayoutParams(-1, -1))
        layout.addView(TextView(this).apply {
            this.text = text
            textSize = 22f
            setTextColor(Color.parseColor("#FF5A1E"))
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(-1, -1))
        // The card is a fixed 300 by 360 dp box centred in root.
        root.addView(layout, FrameLayout.LayoutParams(dpToPx(300), dpToPx(360), Gravity.CENTER))
        currentLayout = layout
        isOverlayShowing = true
    }

    /** Runs the exit animation; it then shows a pending reward or finishes. */
    fun dismissOverlay() {
        // With no card attached, the activity simply finishes; return finish() returns Unit.
        val layout = currentLayout ?: return finish()
        OverlayAnimationTask(layout, this, 0).run()
    }

    companion object {
        const val EXTRA_MODE = "extra_mode"
        const val EXTRA_COIN_AMOUNT = "extra_coin_amount"
        const val EXTRA_AD_SESSION_ID = "extra_ad_session_id"
        const val EXTRA_USE_LEGACY_IMAGE_POPUP = "extra_use_legacy_image_popup"
        const val EXTRA_MESSAGE = "extra_message"

        /**
         * Weak, so the companion does not keep a finished activity alive; volatile, so writes from
         * onCreate and onDestroy are seen by callers of dismiss on other threads.
         */
        @Volatile
        private var current: WeakReference<AdRewardOverlayActivity>? = null

        /**
         * 奖励弹窗：会话 ID 为空、金额不大于 0 或该会话已弹过时不弹，返回 false。
         * autoClose 为 true 时先领取记录并以模式 3 启动，否则模式 1。
         */
        @JvmStatic
        fun showRewardPopup(
            context: Context,
            claimed: Double,
            actual: Double,
            adSessionId: String,
            source: String,
            autoClose: Boolean,
            useLegacyImagePopup: Boolean,
        ): Boolean {
            // Whitespace-only IDs trim to empty and are rejected together with non-positive
            // amounts.
            val sessionId = adSessionId.trim()
            if (sessionId.isBlank() || claimed <= 0) return false
            // tryRecordShown gates one popup per session: a false result means the session was
            // already recorded, and nothing is launched.
            if (!RewardCache.tryRecordShown(claimed, actual, sessionId, source)) {
                appendInfoLog("reward already shown, skip popup: adSessionId=$sessionId")
                return false
            }
            if (autoClose) RewardCache.claimRecord(sessionId)
            // The legacy flag is only forwarded as an extra; this class never reads it back.
            start(context, if (autoClose) 3 else 1, claimed, sessionId, useLegacyImagePopup, null)
            return true
        }

        /** 预估收益等浮层：advType 即 extra_mode。 */
        @JvmStatic
        fun startOverlay(context: Context, advType: Int, adMoney: Double, adSessionId: String) {
            // Unlike showRewardPopup, nothing is filtered or recorded in RewardCache, and advType
            // goes straight into the mode extra.
            start(context, advType, adMoney, adSessionId, false, null)
        }

        @JvmStatic
        fun showPrompt(context: Context, message: String) {
            // Blank messages are dropped; mode 5 is launched with an empty session ID and a zero
            // amount.
            val text = message.trim()
            if (text.isNotBlank()) start(context, 5, 0.0, "", false, text)
        }

        /** 该会话已缓存的奖励以模式 2 展示；无缓存或金额不大于 0 时不展示。 */
        @JvmStatic
        fun showCachedReward(context: Context, adSessionId: String) {
            val sessionId = adSessionId.trim()
            if (sessionId.isBlank()) return
            val record = RewardCache.claimRecord(sessionId)
            if (record == null || record.coinAmount <= 0) return
            // Launches with the amount from the cached record, which claimRecord returned.
            start(context, 2, record.coinAmount, sessionId, false, null)
        }

        /** 关闭正在显示的浮层（广告关闭时）。 */
        @JvmStatic
        fun dismiss(context: Context, codeId: String?) {
            // Does nothing when no instance is live or the reference has been collected.
            val activity = current?.get() ?: return
            appendInfoLog("dismiss reward overlay: codeId=$codeId")
            // Set before finish, so the flag is already true when teardown starts.
            activity.isDismissPending = true
            activity.finish()
        }

        /**
         * Builds an explicit intent for this activity; the message extra is added only when
         * non-null, so onCreate's orEmpty covers its absence.
         */
        private fun start(context: Context, mode: Int, amount: Double, adSessionId: String, legacy: Boolean, message: String?) {
            val intent = Intent(context, AdRewardOverlayActivity::class.java).apply {
                putExtra(EXTRA_MODE, mode)
                putExtra(EXTRA_COIN_AMOUNT, amount)
                putExtra(EXTRA_AD_SESSION_ID, adSessionId)
                putExtra(EXTRA_USE_LEGACY_IMAGE_POPUP, legacy)
                if (message != null) putExtra(EXTRA_MESSAGE, message)
                // Lets a non-activity context, such as the application, start the overlay.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // The overlay is dropped from the back stack once the user leaves it.
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                // Reuses a running top instance through onNewIntent instead of stacking another
                // overlay.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // A failed start is logged rather than thrown, so showRewardPopup still returns true
            // after recording the session.
            runCatching { context.startActivity(intent) }
                .onFailure { appendInfoLog("start reward overlay failed: ${it.message}") }
        }
    }
}
