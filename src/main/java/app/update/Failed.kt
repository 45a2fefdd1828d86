/*
 * Terminal download result that carries a readable reason for the failure.
 */
package app.update

data class Failed(val message: String) : DownloadResult()
