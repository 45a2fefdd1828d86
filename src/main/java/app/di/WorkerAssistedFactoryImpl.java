/*
 * Creates WorkManager workers whose constructors need app-wide dependencies, reading them from the
 * AppComponent held by providerFactory at creation time. kind picks the worker: 0 builds the
 * widget-refresh worker, 1 the widget-reward worker, and any other value the socket keep-alive
 * worker. Each worker also receives the shared AppPreferences.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zq.zqbao.data.remote.websocket.SocketHelper;
import com.zq.zqbao.feature.fuli.DesktopWidgetRefreshWorker;
import com.zq.zqbao.feature.fuli.DesktopWidgetRewardWorker;
import com.zq.zqbao.feature.fuli.DesktopWidgetService;
import com.zq.zqbao.service.WebSocketKeepAliveWorker;

import app.settings.AppPreferences;

public final class WorkerAssistedFactoryImpl implements WorkerAssistedFactory {

    // Selects which worker is created.
    public final int kind;
    public final ProviderFactory providerFactory;

    public WorkerAssistedFactoryImpl(ProviderFactory providerFactory, int kind) {
        this.kind = kind;
        this.providerFactory = providerFactory;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        int kind = this.kind;
        ProviderFactory providerFactory = this.providerFactory;
        // Providers are read on each create call, so a worker gets whatever instance the provider
        // returns at that moment, not one captured when this factory was built.
        switch (kind) {
            case 0:
                AppComponent appComponent = providerFactory.component;
                return new DesktopWidgetRefreshWorker(context, workerParameters, (DesktopWidgetService) appComponent.desktopWidgetServiceProvider.get(), (AppPreferences) appComponent.appPreferencesProvider.get());
            case 1:
                AppComponent appComponent2 = providerFactory.component;
                return new DesktopWidgetRewardWorker(context, workerParameters, (DesktopWidgetService) appComponent2.desktopWidgetServiceProvider.get(), (AppPreferences) appComponent2.appPreferencesProvider.get());
            // kind is not range-checked, so values such as 2 or -1 both produce the keep-alive
            // worker.
            default:
                AppComponent appComponent3 = providerFactory.component;
                return new WebSocketKeepAliveWorker(context, workerParameters, (SocketHelper) appComponent3.socketHelperProvider.get(), (AppPreferences) appComponent3.appPreferencesProvider.get());
        }
    }
}
