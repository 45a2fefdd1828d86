/*
 * Holds the suspended state of WebSocketService.checkAndConnect so the coroutine can resume it:
 * the service, plus slots for a tag, state and index, with result receiving the value it resumes
 * with.
 */
package app.connection;

import com.zq.zqbao.data.remote.websocket.ConnectionState;
import com.zq.zqbao.service.WebSocketService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * WebSocketService.checkAndConnect 的挂起续体
 */
public final class ServiceContinuation extends ContinuationImpl {
    public WebSocketService savedService;

    public Object result;
    public int resumeFlags;

    public String savedTag;

    public ConnectionState savedState;

    public int savedIndex;

    public final WebSocketService service;
    public ServiceContinuation(WebSocketService webSocketService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = webSocketService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit before re-entering checkAndConnect with this continuation marks the
        // call as a resumption rather than a fresh start.
        this.resumeFlags |= Integer.MIN_VALUE;
        return WebSocketService.checkAndConnect(this.service, null, false, this);
    }
}
