/*
 * Value holder for one ranking list: a title, subtitle, ranking type and the books in it.
 * Equality, hashing and text form are all built from these four fields.
 */
package com.app.feature.novel;

public final class NovelRankingData {
    
    public final String title;
    
    public final String subtitle;
    
    public final String rankingType;
    
    public final java.util.List<NovelBook> books;
    
    public NovelRankingData(String title, String subtitle, String rankingType, java.util.List<NovelBook> books) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.rankingType = rankingType;
        this.books = books;
    }
    
    @java.lang.Override()
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NovelRankingData) {
                NovelRankingData data = (NovelRankingData) other;
                String otherTitle = data.title;
                if (this.title.equals(otherTitle) && subtitle.equals(data.subtitle) && rankingType.equals(data.rankingType) && books.equals(data.books)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        // Folds the string fields into a running 31-based hash
        int result = ((title.hashCode() * 31 + subtitle.hashCode()) * 31 + rankingType.hashCode()) * 31;
        return books.hashCode() + result;
    }
    
    @java.lang.Override()
    public final String toString() {
        return "NovelRankingData(title=" + title + ", subtitle=" + subtitle + ", rankingType=" + rankingType + ", books=" + books + ")";
    }
}
