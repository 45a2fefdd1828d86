/*
 * Performs field injection for two Android services, copying instances from providers on the
 * shared app-wide component into each service's fields. It keeps no state beyond that component
 * reference. Whether a service shares objects with activities and workers therefore depends on how
 * those providers are scoped. An inject method must run before the service reads any injected
 * field.
 */
package app.di;

import com.zq.zqbao.data.remote.websocket.SocketHelper;
import com.zq.zqbao.feature.walker.WalkerRepository;
import com.zq.zqbao.feature.walker.StepSensorReader;
import com.zq.zqbao.feature.walker.TodayStepCounter;
import com.zq.zqbao.feature.walker.WalkerStepSensor;
import com.zq.zqbao.feature.walker.WalkerStepTrackingService;
import com.zq.zqbao.feature.walker.WalkerStepTrackingService_GeneratedInjector;
import com.zq.zqbao.feature.walker.StepSourceReader;
import com.zq.zqbao.service.WebSocketService;
import com.zq.zqbao.service.WebSocketService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.settings.AppPreferences;

public final class ServiceComponentImpl implements WalkerStepTrackingService_GeneratedInjector, WebSocketService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    public final AppComponent singletonComponent;

    public ServiceComponentImpl(AppComponent appComponent) {
        this.singletonComponent = appComponent;
    }

    @Override
    public final void injectWalkerStepTrackingService(WalkerStepTrackingService walkerStepTrackingService) {
        walkerStepTrackingService.stepSourceReader = this.singletonComponent.stepSourceReaderProvider.get();
        // The field names do not match their sources: dylanStepCountProvider is filled from
        // walkerStepSensorProvider, and sensorStepCounterProvider is filled from
        // stepSensorReaderProvider.
        walkerStepTrackingService.dylanStepCountProvider = this.singletonComponent.walkerStepSensorProvider.get();
        walkerStepTrackingService.sensorStepCounterProvider = this.singletonComponent.stepSensorReaderProvider.get();
        walkerStepTrackingService.todayStepCounterSourceProvider = this.singletonComponent.todayStepCounterProvider.get();
        walkerStepTrackingService.repository = this.singletonComponent.walkerRepositoryProvider.get();
    }

    @Override
    public final void injectWebSocketService(WebSocketService webSocketService) {
        // The socket helper comes from the same socketHelperProvider that the keep-alive worker
        // reads.
        webSocketService.socketHelper = this.singletonComponent.socketHelperProvider.get();
        // Uses the same appPreferencesProvider that MainActivity and the workers read.
        webSocketService.prefs = this.singletonComponent.appPreferencesProvider.get();
    }
}
