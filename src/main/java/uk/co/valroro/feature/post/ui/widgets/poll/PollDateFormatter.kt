package uk.co.valroro.feature.post.ui.widgets.poll

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/** The poll's end date as the feed card's poll shows it ("Tue 05 Sep 2023 23:30"). */
internal fun dateFormatter(): DateTimeFormatter = DateTimeFormat.forPattern("EEE dd MMM yyyy HH:mm")
