package app.di;

import com.zq.zqbao.data.remote.websocket.SocketHelper;
import com.zq.zqbao.feature.walker.WalkerRepository;
import com.zq.zqbao.feature.walker.WalkerStepCounter;
import com.zq.zqbao.feature.walker.WalkerStepStorage;
import com.zq.zqbao.feature.walker.WalkerStepSyncer;
import com.zq.zqbao.feature.walker.WalkerStepTrackingService;
import com.zq.zqbao.feature.walker.WalkerStepTrackingService_GeneratedInjector;
import com.zq.zqbao.feature.walker.StepSourceReader;
import com.zq.zqbao.service.WebSocketService;
import com.zq.zqbao.service.WebSocketService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.settings.AppPreferences;

/**
 * One component serves both services. Each inject method fills only its own service's fields.
 */
public final class ServiceComponentImpl implements WalkerStepTrackingService_GeneratedInjector, WebSocketService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    public final AppComponent singletonComponent;

    public ServiceComponentImpl(AppComponent appComponent) {
        this.singletonComponent = appComponent;
    }

    @Override
    public final void injectWalkerStepTrackingService(WalkerStepTrackingService walkerStepTrackingService) {
        // All five values come from application-level providers at injection time. Whether the
        // service shares instances with other users depends on how those providers are scoped.
        walkerStepTrackingService.stepSourceReader = (StepSourceReader) this.singletonComponent.stepSourceReader.get();
        walkerStepTrackingService.stepCounter = (WalkerStepCounter) this.singletonComponent.stepCounter.get();
        walkerStepTrackingService.stepSyncer = (WalkerStepSyncer) this.singletonComponent.stepSyncer.get();
        walkerStepTrackingService.stepStorage = (WalkerStepStorage) this.singletonComponent.stepStorage.get();
        walkerStepTrackingService.repository = (WalkerRepository) this.singletonComponent.walkerRepository.get();
    }

    @Override
    public final void injectWebSocketService(WebSocketService webSocketService) {
        webSocketService.socketHelper = (SocketHelper) this.singletonComponent.socketHelper.get();
        // Uses the same appRepository provider that MainActivity and the workers cast to
        // AppPreferences.
        webSocketService.prefs = (AppPreferences) this.singletonComponent.appRepository.get();
    }
}
