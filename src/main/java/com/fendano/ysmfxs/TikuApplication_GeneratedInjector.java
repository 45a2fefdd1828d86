/*
 * Hilt entry point in the singleton component; its one method lets the application-wide component
 * inject a given TikuApplication instance.
 */
package com.fendano.ysmfxs;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TikuApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface TikuApplication_GeneratedInjector {
  void injectTikuApplication(TikuApplication tikuApplication);
}
