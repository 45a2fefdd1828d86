/*
 * Hilt entry point in the singleton component that exposes FuliEntryPoint's members and adds none
 * of its own.
 */
package com.zq.zqbao.feature.fuli;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = FuliEntryPoint.class)
public interface FuliEntryPoint2 extends FuliEntryPoint {
}
