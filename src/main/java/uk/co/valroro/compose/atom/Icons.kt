package uk.co.valroro.compose.atom

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Every member is a getter with no backing field, so this object holds no state. Each read returns
 * the current value of the matching property in the icon package, and renaming here leaves those
 * sources untouched.
 */
object Icons {
    val lockIcon: ImageVector get() = uk.co.valroro.compose.atom.icon.lockIcon

    val moreIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.cachedMore


    val photoIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.photoIcon

    val playIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.cachedPlay

    /**
     * This reads cachedPlus, while circlePlusIcon reads icon.plusIcon. The two names point at
     * different sources, so keep that mapping when editing either.
     */
    val plusIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.cachedPlus

    val postIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.cachedPost

    val profileIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.profileIcon

    val ribbonIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.ribbonIcon

    val settingsIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.settingsIcon

    val submitIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.submitIcon

    val tickIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.tickIcon

    /**
     * Filled variants. Their outline counterparts live in the outer object, e.g.
     * Filled.bookmarkIcon against bookmarkOutlineIcon and Filled.likeIcon against likeOutlineIcon.
     */
    object Filled {

        val bookmarkIcon: ImageVector get() = uk.co.valroro.compose.atom.icon.bookmarkIcon

        val bubbleIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.bubbleFilledIcon

        val bubbleMinusIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.icBubbleMinusFilled

        val bubbleMoreIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.icBubbleMoreFilled

        val bubblePlusFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.icBubblePlusFilled


        val eyeIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.icEye

        val eyeOffIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.icEyeOff

        val likeIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.likeIcon


        val plusFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.cachedPlusFilled

        val warningFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.warningFilledIcon

        val warningTriangleFilledIcon: ImageVector
            get() = uk.co.valroro.compose.atom.icon.warningTriangleFilledIcon
    }

    val articleIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.articleIcon

    val arrowDownIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.arrowDownIcon

    /**
     * The public name drops the "Outline" in its source property, arrowRedoOutlineIcon.
     */
    val arrowRedoIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.arrowRedoOutlineIcon

    val audioIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.audioIcon

    val backIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.backIcon

    val bellIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.bellIcon

    val bookmarkOutlineIcon: ImageVector

        get() = uk.co.valroro.compose.atom.icon.bookmarkOutlineIcon

    /**
     * Outline counterpart of Filled.bubblePlusFilledIcon, reading icBubblePlus rather than
     * icBubblePlusFilled.
     */
    val bubblePlusIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.icBubblePlus

    val circleDownIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.icCircleDown

    val circlePlayIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.circlePlayIcon

    /**
     * Reads icon.plusIcon, not the cachedPlus behind Icons.plusIcon.
     */
    val circlePlusIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.plusIcon

    val clockIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.clockIcon

    val closeIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.closeIcon

    val commentIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.commentIcon

    val documentIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.documentIcon

    val downloadIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.downloadIcon

    val editIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.icEdit

    val folderIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.folderIcon

    val glassIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.icGlass

    val groupsIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.groupsIcon

    val happyIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.happyIcon

    val infoIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.infoIcon

    val inviteIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.inviteIcon

    val leaveIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.leaveIcon

    val likeOutlineIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.cachedLikeOutline

    val linkIcon: ImageVector
        get() = uk.co.valroro.compose.atom.icon.linkIcon
}
