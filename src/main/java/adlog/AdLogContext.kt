package adlog

/**
 * 一次信息流展示的日志上下文：tag 是日志前缀（如 "FEED 自渲染"）。
 */
class AdLogContext(@JvmField var tag: String? = null)
