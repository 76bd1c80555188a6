package uk.co.valroro.feature.search.ui

/** The view model of one search section's full list ("view all"). */
public interface SubSearchViewModel
