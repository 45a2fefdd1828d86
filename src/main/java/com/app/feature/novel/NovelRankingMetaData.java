/*
 * Value holder for ranking page metadata: title, subtitle, the available ranking types and the
 * categories. equals, hashCode and toString cover all four fields.
 */
package com.app.feature.novel;

public final class NovelRankingMetaData {
    
    public final String title;
    
    public final String subtitle;
    
    public final java.util.List<NovelRankingTypeItem> rankingTypes;
    
    public final java.util.List<NovelCategoryItem> categories;
    
    public NovelRankingMetaData(String title, String subtitle, java.util.List<NovelRankingTypeItem> rankingTypes, java.util.List<NovelCategoryItem> categories) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.rankingTypes = rankingTypes;
        this.categories = categories;
    }
    
    @java.lang.Override()
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NovelRankingMetaData) {
                NovelRankingMetaData data = (NovelRankingMetaData) other;
                String otherTitle = data.title;
                if (this.title.equals(otherTitle) && subtitle.equals(data.subtitle) && rankingTypes.equals(data.rankingTypes) && categories.equals(data.categories)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public final int hashCode() {
        int result = (title.hashCode() * 31 + subtitle.hashCode()) * 31;
        int combined = (rankingTypes.hashCode() + result) * 31;
        return categories.hashCode() + combined;
    }
    
    @java.lang.Override()
    public final String toString() {
        return "NovelRankingMetaData(title=" + title + ", subtitle=" + subtitle + ", rankingTypes=" + rankingTypes + ", categories=" + categories + ")";
    }
}
