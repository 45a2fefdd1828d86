/*
 * Holds nineteen shared ComposableLambda instances as static final fields. They are built once
 * when the class is initialized and then reused by any caller that reads them. Each one wraps a
 * block owned by another class: either a singleton INSTANCE, or a static field of
 * NovelComposableLambdas or ReaderComposables. Reading a field here therefore never builds a new
 * lambda. The class is abstract and declares no constructor of its own, so it serves only as a
 * holder for these fields.
 */
package com.app.feature.novel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChapterPlaceholders {

    /**
     * Each call passes the Compose group key, the tracked flag (false for every field here) and
     * the block to wrap. The keys are distinct across the fields, and a new field needs its own
     * distinct key because the runtime tells lambdas apart by it.
     */
    public static final ComposableLambda homeHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-2036614821, false, LoadingMoreItem.INSTANCE);
    public static final ComposableLambda homeRedPacketLambda = ComposableLambdaKt.composableLambdaInstance(-1112376638, false, SearchLoadingItem.INSTANCE);
    public static final ComposableLambda homeTreasureLambda = ComposableLambdaKt.composableLambdaInstance(1345872377, false, EmptySearchItem.INSTANCE);
    public static final ComposableLambda shelfHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-153302621, false, BackIconLargeComposable.INSTANCE);
    public static final ComposableLambda shelfRedPacketLambda = ComposableLambdaKt.composableLambdaInstance(-432257182, false, ClearSearchIconComposable.INSTANCE);
    /**
     * Unlike the singleton-backed fields above, this one wraps a static field of
     * NovelComposableLambdas. That field's value is read once, at class initialization, and later
     * changes to it are not picked up here.
     */
    public static final ComposableLambda shelfTreasureLambda = ComposableLambdaKt.composableLambdaInstance(1951989097, false, NovelComposableLambdas.shelfTreasureContent);
    public static final ComposableLambda bookDetailLambda = ComposableLambdaKt.composableLambdaInstance(-183894105, false, NovelComposableLambdas.bookDetailContent);

    public static final ComposableLambda readerLambda = ComposableLambdaKt.composableLambdaInstance(-1912133438, false, ReaderComposables.readerContent);
    public static final ComposableLambda readerFooterLambda = ComposableLambdaKt.composableLambdaInstance(-832591391, false, ReaderComposables.readerFooterContent);

    public static final ComposableLambda chapterListLambda = ComposableLambdaKt.composableLambdaInstance(661798062, false, NovelComposableLambdas.chapterListContent);
    public static final ComposableLambda chapterItemLambda = ComposableLambdaKt.composableLambdaInstance(1438336591, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda chapterHeaderLambda = ComposableLambdaKt.composableLambdaInstance(1039513918, false, ItemSpacerLambda.INSTANCE);
    public static final ComposableLambda chapterFooterLambda = ComposableLambdaKt.composableLambdaInstance(382217809, false, NovelComposableLambdas.chapterFooterContent);

    public static final ComposableLambda rewardLambda = ComposableLambdaKt.composableLambdaInstance(1516516424, false, NovelComposableLambdas.rewardContent);
    public static final ComposableLambda rewardDialogLambda = ComposableLambdaKt.composableLambdaInstance(-765795317, false, NovelComposableLambdas.rewardDialogContent);

    public static final ComposableLambda searchLambda = ComposableLambdaKt.composableLambdaInstance(2141876354, false, AccountPreferencesContent.INSTANCE);
    public static final ComposableLambda settingsLambda = ComposableLambdaKt.composableLambdaInstance(-1957887568, false, BackIconComposable.INSTANCE);
    public static final ComposableLambda downloadLambda = ComposableLambdaKt.composableLambdaInstance(552057321, false, ReadBackIconComposable.INSTANCE);
    public static final ComposableLambda cacheLambda = ComposableLambdaKt.composableLambdaInstance(1668028040, false, ExitReadingButtonLabel.INSTANCE);
}
