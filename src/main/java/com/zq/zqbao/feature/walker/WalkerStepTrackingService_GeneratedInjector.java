/*
 * Declares the Hilt entry point, installed in the service component, through which the component
 * injects the members of a WalkerStepTrackingService.
 */
package com.zq.zqbao.feature.walker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WalkerStepTrackingService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface WalkerStepTrackingService_GeneratedInjector {
  void injectWalkerStepTrackingService(WalkerStepTrackingService walkerStepTrackingService);
}
