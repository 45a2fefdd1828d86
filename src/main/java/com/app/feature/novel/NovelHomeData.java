/*
 * Immutable value of twelve fields: five strings, two booleans, two ints and three lists. equals
 * compares all twelve, hashCode hashes the same twelve and toString prints them in constructor
 * order.
 */
package com.app.feature.novel;


import java.util.List;

public final class NovelHomeData {
    public final String searchPlaceholder;
    public final boolean categoryEntryEnabled;
    public final String categoryEntryText;
    public final List<NovelRankingTypeItem> rankingTypes;
    public final String rankingPreviewTitle;
    public final String rankingMoreText;
    public final String goodBooksTitle;
    public final List<NovelBook> rankingPreviewBooks;
    public final List<NovelBook> homeBooks;
    public final int goodBooksPage;
    public final int goodBooksPageSize;
    public final boolean goodBooksHasMore;

    /**
     * Each reference is stored as passed, with no copy and no null check. A caller that later
     * mutates one of the lists changes what equals and hashCode return for this object.
     */
    public NovelHomeData(String str, boolean z, String str2, List<NovelRankingTypeItem> arrayList, String str3, String str4, String str5, List<NovelBook> arrayList2, List<NovelBook> arrayList3, int i, int i2, boolean z2) {
        this.searchPlaceholder = str;
        this.categoryEntryEnabled = z;
        this.categoryEntryText = str2;
        this.rankingTypes = arrayList;
        this.rankingPreviewTitle = str3;
        this.rankingMoreText = str4;
        this.goodBooksTitle = str5;
        this.rankingPreviewBooks = arrayList2;
        this.homeBooks = arrayList3;
        this.goodBooksPage = i;
        this.goodBooksPageSize = i2;
        this.goodBooksHasMore = z2;
    }

    /**
     * Fields are checked in declaration order and the first mismatch ends the check. Primitives
     * use ==, while strings and lists use their own equals, so the five strings and three lists on
     * this side must be non-null or this throws NullPointerException. Lists match only when they
     * hold equal elements in the same order.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NovelHomeData)) {
            return false;
        }
        NovelHomeData novelHomeData = (NovelHomeData) obj;
        String str = novelHomeData.searchPlaceholder;
        return this.searchPlaceholder.equals(str) && this.categoryEntryEnabled == novelHomeData.categoryEntryEnabled && this.categoryEntryText.equals(novelHomeData.categoryEntryText) && this.rankingTypes.equals(novelHomeData.rankingTypes) && this.rankingPreviewTitle.equals(novelHomeData.rankingPreviewTitle) && this.rankingMoreText.equals(novelHomeData.rankingMoreText) && this.goodBooksTitle.equals(novelHomeData.goodBooksTitle) && this.rankingPreviewBooks.equals(novelHomeData.rankingPreviewBooks) && this.homeBooks.equals(novelHomeData.homeBooks) && this.goodBooksPage == novelHomeData.goodBooksPage && this.goodBooksPageSize == novelHomeData.goodBooksPageSize && this.goodBooksHasMore == novelHomeData.goodBooksHasMore;
    }

    /**
     * Objects.hash boxes the booleans and ints and accepts null fields, hashing them as 0, so
     * hashing works even where equals would throw.
     */
    public final int hashCode() {
        // It may only use fields that equals also compares, or equal objects could hash differently.
        return java.util.Objects.hash(this.searchPlaceholder, this.categoryEntryEnabled, this.categoryEntryText, this.rankingTypes, this.rankingPreviewTitle, this.rankingMoreText, this.goodBooksTitle, this.rankingPreviewBooks, this.homeBooks, this.goodBooksPage, this.goodBooksPageSize, this.goodBooksHasMore);
    }

    /**
     * Output starts with NovelHomeData(searchPlaceholder= and ends with a closing parenthesis, for
     * example ", goodBooksPage=1, goodBooksPageSize=20, goodBooksHasMore=true)". Lists print
     * through their own toString and a null string prints as null.
     */
    public final String toString() {
        // Field order here mirrors the constructor.
        boolean z = this.goodBooksHasMore;
        StringBuilder sb = new StringBuilder("NovelHomeData(searchPlaceholder=");
        sb.append(this.searchPlaceholder);
        sb.append(", categoryEntryEnabled=");
        sb.append(this.categoryEntryEnabled);
        sb.append(", categoryEntryText=");
        sb.append(this.categoryEntryText);
        sb.append(", rankingTypes=");
        sb.append(this.rankingTypes);
        sb.append(", rankingPreviewTitle=");
        sb.append(this.rankingPreviewTitle);
        sb.append(", rankingMoreText=");
        sb.append(this.rankingMoreText);
        sb.append(", goodBooksTitle=");
        sb.append(this.goodBooksTitle);
        sb.append(", rankingPreviewBooks=");
        sb.append(this.rankingPreviewBooks);
        sb.append(", homeBooks=");
        sb.append(this.homeBooks);
        sb.append(", goodBooksPage=");
        sb.append(this.goodBooksPage);
        sb.append(", goodBooksPageSize=");
        sb.append(this.goodBooksPageSize);
        sb.append(", goodBooksHasMore=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
