package com.zq.zqbao.feature.food

import org.junit.Assert.assertEquals
import org.junit.Test

/** The food search history rule: earlier groups win, blanks and case-insensitive repeats drop, 20 at most. */
class FoodSearchHistoryTest {
    @Test fun mergeKeepsFirstSpellingInGroupOrderAndCapsAtTwenty() {
        assertEquals(
            listOf("Apple", "Rice", "Egg"),
            FoodSearchViewModel.mergeKeywords(listOf("Apple", " "), listOf("apple", " Rice "), listOf("rice", "Egg")),
        )
        val many = (1..30).map { "k$it" }
        assertEquals(many.take(20), FoodSearchViewModel.mergeKeywords(many, listOf("new")))
    }
}
