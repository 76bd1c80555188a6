package uk.co.valroro.compose.atom

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Every member is a getter with no backing field, so this object holds no state. Each read returns
 * the current value of the matching property in the icon package, and renaming here leaves those
 * sources untouched.
 */
object Icons {
    val lockIcon: ImageVector get() = uk.co.valroro.compose.atom.icon.getLockIcon()

    val moreIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcMore


    val photoIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.getPhotoIcon()

    val playIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcPlay

    /**
     * This reads cachedPlus, while circlePlusIcon reads icon.plusIcon. The two names point at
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

    val settingsIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcSettings

    val submitIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcSubmit

    val tickIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.getTickIcon()

    /**
     * Filled variants. Their outline counterparts live in the outer object, e.g.
     * Filled.bookmarkIcon against bookmarkOutlineIcon and Filled.likeIcon against likeOutlineIcon.
     */
    object Filled {

        val bookmarkIcon: ImageVector get() = uk.co.valroro.compose.atom.icon.IcBookmark

        val bubbleIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcBubbleFilled

        val bubbleMinusIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcBubbleMinusFilled

        val bubbleMoreIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcBubbleMoreFilled

        val bubblePlusFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcBubblePlusFilled


        val eyeIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.icEye

        val eyeOffIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.icEyeOff

        val likeIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.getIcLike()


        val plusFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.IcPlusFilled

        val warningFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.getWarningFilledIcon()

        val warningTriangleFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.WarningTriangleFilled
    }

    val articleIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Article

    val arrowDownIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcArrowDown

    /**
     * The public name drops the "Outline" in its source property, arrowRedoOutlineIcon.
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
     * Outline counterpart of Filled.bubblePlusFilledIcon, reading icBubblePlus rather than
     * icBubblePlusFilled.
     */
    val bubblePlusIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcBubblePlus

    val circleDownIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcCircleDown

    val circlePlayIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.IcCirclePlay

    /**
     * Reads icon.plusIcon, not the cachedPlus behind Icons.plusIcon.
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

    val editIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.icEdit

    val folderIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Folder

    val glassIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.icGlass

    val groupsIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.Groups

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
