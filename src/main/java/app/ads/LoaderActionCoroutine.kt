package app.ads

import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlinx.coroutines.CoroutineScope

class LoaderActionCoroutine(private val loader: AdFlowController, private val retryLimit: Int, private val tag: String,
  private val label: String, private val action: suspend () -> Any?,
) : suspend (CoroutineScope) -> Any? {
   override suspend fun invoke(scope: CoroutineScope): Any? {
     // The action's result is cast to AdPlacementData?, so a non-null value of another type throws
     // ClassCastException.
     return loader.resolvePlacement(retryLimit, tag, label) { action() as AdPlacementData? }
   }
}
