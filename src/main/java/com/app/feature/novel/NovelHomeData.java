package com.app.feature.novel;

import androidx.compose.animation.c_2;

import java.util.ArrayList;

/**
 * Immutable value holder for the home screen. The three lists are held by reference, so equals and
 * hashCode follow whatever they contain at call time.
 */
public final class NovelHomeData {
    public final String searchPlaceholder;
    public final boolean categoryEntryEnabled;
    public final String categoryEntryText;
    public final ArrayList rankingTypes;
    public final String rankingPreviewTitle;
    public final String rankingMoreText;
    public final String goodBooksTitle;
    public final ArrayList rankingPreviewBooks;
    public final ArrayList homeBooks;
    public final int goodBooksPage;
    public final int goodBooksPageSize;
    public final boolean goodBooksHasMore;

    public NovelHomeData(String str, boolean z, String str2, ArrayList arrayList, String str3, String str4, String str5, ArrayList arrayList2, ArrayList arrayList3, int i, int i2, boolean z2) {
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

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NovelHomeData)) {
            return false;
        }
        NovelHomeData novelHomeData = (NovelHomeData) obj;
        String str = novelHomeData.searchPlaceholder;
        // Every String and list field is dereferenced directly, so a null in any of them makes
        // equals throw. Lists compare element by element, in order.
        return this.searchPlaceholder.equals(str) && J4.C_2.a.equals(J4.C_2.a) && this.categoryEntryEnabled == novelHomeData.categoryEntryEnabled && this.categoryEntryText.equals(novelHomeData.categoryEntryText) && this.rankingTypes.equals(novelHomeData.rankingTypes) && this.rankingPreviewTitle.equals(novelHomeData.rankingPreviewTitle) && this.rankingMoreText.equals(novelHomeData.rankingMoreText) && this.goodBooksTitle.equals(novelHomeData.goodBooksTitle) && this.rankingPreviewBooks.equals(novelHomeData.rankingPreviewBooks) && this.homeBooks.equals(novelHomeData.homeBooks) && this.goodBooksPage == novelHomeData.goodBooksPage && this.goodBooksPageSize == novelHomeData.goodBooksPageSize && this.goodBooksHasMore == novelHomeData.goodBooksHasMore;
    }

    public final int hashCode() {
        // This folds fields in with the 31 multiplier, with a constant 1 between searchPlaceholder
        // and categoryEntryEnabled. It may only use fields that equals also compares, or equal
        // objects could hash differently. Null fields throw here as well.
        return Boolean.hashCode(this.goodBooksHasMore) + c_2.c(this.goodBooksPageSize, c_2.c(this.goodBooksPage, (this.homeBooks.hashCode() + ((this.rankingPreviewBooks.hashCode() + c_2.e(c_2.e(c_2.e((this.rankingTypes.hashCode() + c_2.e(c_2.g((((this.searchPlaceholder.hashCode() * 31) + 1) * 31), 31, this.categoryEntryEnabled), 31, this.categoryEntryText)) * 31, 31, this.rankingPreviewTitle), 31, this.rankingMoreText), 31, this.goodBooksTitle)) * 31)) * 31, 31), 31);
    }

    public final String toString() {
        // Field order here mirrors the constructor. The categories entry prints the shared
        // J4.C_2.a, not an instance field.
        boolean z = this.goodBooksHasMore;
        StringBuilder sb = new StringBuilder("NovelHomeData(searchPlaceholder=");
        sb.append(this.searchPlaceholder);
        sb.append(", categories=");
        sb.append(J4.C_2.a);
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
