/*
 * Declares the single injection method that the service component provides for WebSocketService.
 * Hilt_WebSocketService casts its component to this type in onCreate.
 */
package com.zq.zqbao.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WebSocketService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface WebSocketService_GeneratedInjector {
  void injectWebSocketService(WebSocketService webSocketService);
}
