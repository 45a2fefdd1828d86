/*
 * Gives this package's older names to the ad manager, the ad type enum, the trace logger and the
 * feed listener types, so each pair of names denotes one class.
 */
package ads

typealias AdManager = app.ads.GroMoreAdManager
typealias AdvHelper = app.ads.GroMoreAdManager
typealias AdType = app.ads.AdType
typealias AdSlotType = app.ads.AdType
typealias AdSlot = app.ads.AdType
typealias AdRequestType = app.ads.AdType
typealias AdTraceLogger = app.ads.AdTraceLogger
internal typealias FeedAdRenderListener = app.ads.FeedRenderListener
internal typealias FeedAdVideoListener = app.ads.FeedVideoAdListener
internal typealias FeedAdFailureHandler = app.ads.FeedAdInteractionListener
