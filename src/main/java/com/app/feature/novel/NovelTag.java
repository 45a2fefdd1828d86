package com.app.feature.novel;

/**
 * Marker interface.
 */
public interface NovelTag {
}
