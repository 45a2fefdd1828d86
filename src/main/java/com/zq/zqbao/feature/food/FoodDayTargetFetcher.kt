/*
 * Each invocation requests the food page from the repository's API service for the stored,
 * possibly null, date.
 */
package com.zq.zqbao.feature.food

internal class FoodDayTargetFetcher(private val repository: FoodRepository, private val date: String?) { suspend operator fun invoke() = repository.apiService.getFoodPage(date) }
