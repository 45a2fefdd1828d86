/*
 * Empty abstract base type that declares no fields, constructors or methods.
 */
package com.zq.zqbao.feature.fuli;

public abstract class BaseMarker { }
