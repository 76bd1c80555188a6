/*
 * Gathers the app's vector icons behind one Icons object and renders a preview list of drawable
 * icons with their names. Every Icons member is a getter with no backing field, so each access
 * reads or calls its source in the icon package again. Filled groups the filled variants under
 * Icons.Filled. In the preview, IconsPreview builds a LazyColumn, addIconItemsToList adds one item
 * per drawable, and each item draws an IconRow. The preview lists R.drawable resources, not Icons
 * members, so an icon added to Icons does not appear there unless an item is added too.
 */
package uk.co.valroro.compose.atom

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.R
import uk.co.valroro.compose.molecule.Text

/**
 * Sources differ in kind: some getters read a property and others call a get function. Either way
 * the caller receives an ImageVector, and renaming a source means editing its getter here.
 */
object Icons {
    /**
     * Calls getLockIcon on every read of lockIcon rather than storing the result.
     */
    val lockIcon: ImageVector get() = uk.co.valroro.compose.atom.icon.getLockIcon()

    val moreIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcMore


    val photoIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.getPhotoIcon()

    val playIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcPlay

    /**
     * This reads IcPlus, while circlePlusIcon reads IcCirclePlus. The two names point at
     * different sources, so keep that mapping when editing either.
     */
    val plusIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcPlus

    val postIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcPost

    val profileIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.getProfileIcon()

    val ribbonIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.getRibbonIcon()

    /** The magnifying glass (icGlass). */
    val searchIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.icGlass

    val settingsIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcSettings

    val submitIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcSubmit

    val tickIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.getTickIcon()

    /**
     * Nested so callers write Icons.Filled.x. Member names here do not all end in Filled, so the
     * variant is fixed by the source each one reads.
     */
    object Filled {

        // Filled bookmark; its outline counterpart is Icons.bookmarkOutlineIcon, which reads
        // IcBookmarkOutline.
        val bookmarkIcon: ImageVector get() = uk.co.valroro.compose.atom.icon.IcBookmark

        val bubbleIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcBubbleFilled

        val checkCircle: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcCheckCircle

        val bubbleMinusIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcBubbleMinusFilled

        val bubbleMoreIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcBubbleMoreFilled

        val bubblePlusFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcBubblePlusFilled


        // The eye pair reads the lower-case sources icEye and icEyeOff; names in the icon package
        // mix Ic, ic and no prefix.
        val eyeIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.icEye

        val eyeOffIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.icEyeOff

        // Calls getIcLike, while the outline counterpart Icons.likeOutlineIcon reads the property
        // IcLikeOutline.
        val likeIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.getIcLike()


        // Reads IcPlusFilled, a third plus source beside the IcPlus and IcCirclePlus behind
        // Icons.plusIcon and Icons.circlePlusIcon.
        val plusFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcPlusFilled

        // The two warning members use different kinds of source: this one calls
        // getWarningFilledIcon, and warningTriangleFilledIcon reads the property
        // WarningTriangleFilled.
        val warningFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.getWarningFilledIcon()

        val warningTriangleFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.WarningTriangleFilled
    }

    /**
     * Article, like Audio, Bell, Clock, Document, Folder, Groups and Link below, has no Ic prefix
     * in its source name.
     */
    val articleIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Article

    /**
     * The bare IcCircle; the circle-prefixed members below read their own sources, such as
     * IcCircleDown and IcCirclePlay.
     */
    val circle: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcCircle

    val arrowDownIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcArrowDown

    /**
     * The public name drops the "Outline" in its source property, IcArrowRedoOutline.
     */
    val arrowRedoIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcArrowRedoOutline

    val audioIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Audio

    val backIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcBack

    val bellIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Bell

    val bookmarkOutlineIcon: ImageVector

        get() = uk.co.valroro.compose.atom.icon.IcBookmarkOutline

    /**
     * Outline counterpart of Filled.bubblePlusFilledIcon, reading IcBubblePlus rather than
     * IcBubblePlusFilled.
     */
    val bubblePlusIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcBubblePlus

    val circleDownIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcCircleDown

    val circlePlayIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcCirclePlay

    /**
     * Reads IcCirclePlus, not the IcPlus behind Icons.plusIcon.
     */
    val circlePlusIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcCirclePlus

    val clockIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Clock

    val closeIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcClose

    val commentIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcComment

    val documentIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Document

    val downloadIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcDownload

    /**
     * The preview's ic_edit_icon row is drawn from R.drawable, not from this getter.
     */
    val editIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.icEdit

    val folderIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Folder

    /**
     * Same source as searchIcon, so a change to icGlass changes both.
     */
    val glassIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.icGlass

    val groupsIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Groups

    /**
     * happyIcon through leaveIcon call get functions, so each read runs the function again.
     */
    val happyIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.getIcHappy()

    val infoIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.getIcInfo()

    val inviteIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.getIcInvite()

    val leaveIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.getIcLeave()

    val likeOutlineIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcLikeOutline

    val linkIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Link
}

/**
 * A tooling preview only; being private, it is reached from outside through iconsPreviewEntry.
 */
@Preview
@Composable
private fun IconsPreview() {
    // A lazy list composes only the rows in view, so the 47 items are not all built at once.
    LazyColumn(
        modifier = Modifier
            .padding(4.dp),
    ) {
        addIconItemsToList()
    }
}

/** [IconsPreview] as its restart lambda calls it: [changed] is the caller's flags. */
@Composable
fun iconsPreviewEntry(@Suppress("UNUSED_PARAMETER") changed: Int) = IconsPreview()

/**
 * The rows of [IconsPreview]: one item per drawable icon.
 */
fun LazyListScope.addIconItemsToList() {
    // Items carry no key, so each row is identified by its position. Rows follow drawable names in
    // alphabetical order; insert new items at their sorted place to keep it.
    item {
        // vectorResource is composable and loads the drawable during composition, so the call must
        // sit inside the item lambda. The second argument repeats the drawable name as display
        // text.
        IconRow(ImageVector.vectorResource(R.drawable.ic_add), "ic_add")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_arrow_down), "ic_arrow_down")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bell), "ic_bell")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bell_mute), "ic_bell_mute")
    }
    item {
        // The ic_bm_ rows run from here to ic_bm_undo and stay together only because the list is
        // sorted by name.
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_attachment), "ic_bm_attachment")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_delete), "ic_bm_delete")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_divider_rule), "ic_bm_divider_rule")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_heading), "ic_bm_heading")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_image), "ic_bm_image")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_numbered_list), "ic_bm_numbered_list")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_paragraph), "ic_bm_paragraph")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_quotation), "ic_bm_quotation")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_redo), "ic_bm_redo")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_text_bold), "ic_bm_text_bold")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_text_italic), "ic_bm_text_italic")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_text_strikethrough), "ic_bm_text_strikethrough")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_text_underline), "ic_bm_text_underline")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_unbulleted_list), "ic_bm_unbulleted_list")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bm_undo), "ic_bm_undo")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bookmark_1), "ic_bookmark_1")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_bookmark_filled), "ic_bookmark_filled")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_brand_facebook), "ic_brand_facebook")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_brand_instagram), "ic_brand_instagram")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_brand_twitter), "ic_brand_twitter")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_caret_down), "ic_caret_down")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_caret_left), "ic_caret_left")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_caret_right), "ic_caret_right")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_caret_up), "ic_caret_up")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_chat), "ic_chat")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_chat_active), "ic_chat_active")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_edit_icon), "ic_edit_icon")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_file_blank), "ic_file_blank")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_flag), "ic_flag")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_home), "ic_home")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_home_active), "ic_home_active")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_image), "ic_image")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_internal_team), "ic_internal_team")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_lock_bordered), "ic_lock_bordered")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_menu_1), "ic_menu_1")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_message), "ic_message")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_message_circle), "ic_message_circle")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_mystery), "ic_mystery")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_notification_circle), "ic_notification_circle")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_people), "ic_people")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_people_active), "ic_people_active")
    }
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_post), "ic_post")
    }
    // Last of the 47 rows.
    item {
        IconRow(ImageVector.vectorResource(R.drawable.ic_profile), "ic_profile")
    }
}

// One preview row: the icon at 16dp followed by its name
@Composable
private fun IconRow(
    imageVector: ImageVector,
    iconFileName: String,
) {
    // The 8dp spacing separates the icon from its name, and vertical centring lines the 16dp icon
    // up with the text.
    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The file name doubles as the content description, so accessibility tools announce the
        // drawable name.
        Image(
            imageVector,
            iconFileName,
            modifier = Modifier.size(16.dp)
        )
        // Text here is uk.co.valroro.compose.molecule.Text, as imported, not the Material Text.
        Text(
            iconFileName
        )
    }
}

/** [IconRow] as its restart lambda calls it: [changed] is the caller's flags. */
@Composable
fun iconVectorContent(imageVector: ImageVector, iconFileName: String, @Suppress("UNUSED_PARAMETER") changed: Int) =
    IconRow(imageVector, iconFileName)
