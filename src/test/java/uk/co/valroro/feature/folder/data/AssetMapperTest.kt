/*
 * Unit tests of AssetMapper on JSON parsed by Gson into AssetDto, mapped with an empty Paywall and
 * no owned products. One test checks how each field of a track is taken; the other two check that
 * a wrong-case file type and a document without file_url map to null.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus

class AssetMapperTest {

    private val mapper = AssetMapper(
        ImageMapper(),
        PremiumStatusMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper()))
    )

    /**
     * Each test passes only the JSON; the paywall and the owned products stay empty.
     */
    private fun map(json: String): Asset? =
        mapper.toAsset(Gson().fromJson(json, AssetDto::class.java), Paywall(), OwnedProductsDto())

    @Test
    fun trackTakesFileUrlAndWholeSecondsOfMetaDuration() {
        val asset = map(
            """{"id":"7","name":"Song","file_type":"Track",
               "file":{"url":"Artist","file_url":"https://host/a.mp3"},
               "meta":{"duration":215999,"artists_names":["A","B"]}}"""
        ) as Asset.Track

        assertEquals("https://host/a.mp3", asset.url)
        // The artist comes from file.url, not from meta.
        assertEquals("Artist", asset.artist)
        // 215999 becomes 215: the duration is divided down to whole seconds and truncated (215999
        // / 1000 = 215), not rounded up to 216.
        assertEquals(215L, asset.duration)
        assertEquals(listOf("A", "B"), asset.artistTitles)
        // With an empty paywall and nothing owned, the track maps as Free.
        assertEquals(PremiumStatus.Free, asset.premiumStatus)
    }

    @Test
    fun fileTypeMustMatchExactly() {
        // The lowercase "track" does not match "Track", so no asset is made.
        assertNull(map("""{"id":"1","file_type":"track","file":{"url":"a","file_url":"b"}}"""))
    }

    @Test
    fun documentWithoutFileUrlIsDropped() {
        assertNull(map("""{"id":"1","file_type":"Document","file":{"url":"a"}}"""))
    }
}
