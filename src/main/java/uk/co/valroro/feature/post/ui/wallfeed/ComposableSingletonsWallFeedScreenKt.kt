/*
 * Builds one composable lambda for each piece of wall feed content and keeps it in a field of a
 * singleton object, so every composition is handed the same instance. Kotlin creates all the
 * fields together when the object is first accessed, and each is registered through
 * composableLambdaInstance with false. Most fields wrap a private function that takes a Composer
 * and a changed bit set and passes them to composer.p. That function then either emits its text,
 * icon, logo, empty-feed item or row, or calls composer.E. appBarLambda's function hands
 * navigationIconLambda to AppBarKt.NavigationIcon, so one field's content refers to another field.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import app.compose.util.ComposeHelpers
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.AppBarKt
import uk.co.valroro.compose.molecule.DynamicLogo
import uk.co.valroro.compose.molecule.IconKt
import uk.co.valroro.compose.molecule.TextKt
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.feature.post.ui.feed.FeedNoItemsKt
import uk.co.valroro.lib.resources.R

// Holds the wall feed's composable lambdas once, so every composition reuses the same instances.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$WallFeedScreenKt` {

    /**
     * Each field uses its own integer key in composableLambdaInstance. The unchecked cast, allowed
     * by the object's Suppress, gives the field a plain function type.
     */
    val dynamicLogoLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(973763635, false) { composer: Composer, changed: Int ->
            dynamicLogoContent(composer, changed)
        } as (Composer, Int) -> Unit

    /**
     * The first parameter is a LazyItemScope, as lazy list item content takes, but
     * feedNoItemsContent never reads it.
     */
    val feedNoItemsLambda: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(2068181761, false) { scope: LazyItemScope, composer: Composer, changed: Int ->
            feedNoItemsContent(scope, composer, changed)
        } as (LazyItemScope, Composer, Int) -> Unit

    val defaultIconLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(-2036348076, false) { composer: Composer, changed: Int ->
            defaultIconContent(composer, changed)
        } as (Composer, Int) -> Unit

    /**
     * buttonTextLambda and secondButtonTextLambda end up showing the same Y7 string. The two
     * outlined-button lambdas likewise both show C7.
     */
    val buttonTextLambda: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-2031341565, false) { scope: RowScope, composer: Composer, changed: Int ->
            buttonTextContent(scope, composer, changed)
        } as (RowScope, Composer, Int) -> Unit

    val outlinedButtonTextLambda: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-169970175, false) { scope: RowScope, composer: Composer, changed: Int ->
            outlinedButtonTextContent(scope, composer, changed)
        } as (RowScope, Composer, Int) -> Unit

    val secondButtonTextLambda: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-1171115645, false) { scope: RowScope, composer: Composer, changed: Int ->
            buttonTextContent2(scope, composer, changed)
        } as (RowScope, Composer, Int) -> Unit

    val secondOutlinedButtonTextLambda: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(1879332095, false) { scope: RowScope, composer: Composer, changed: Int ->
            outlinedButtonTextContent2(scope, composer, changed)
        } as (RowScope, Composer, Int) -> Unit

    val sizedIconLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(-81758708, false) { composer: Composer, changed: Int ->
            sizedIconContent(composer, changed)
        } as (Composer, Int) -> Unit

    val textR2Lambda: (Composer, Int) -> Unit =
        composableLambdaInstance(-1738764949, false) { composer: Composer, changed: Int ->
            textR2Content(composer, changed)
        } as (Composer, Int) -> Unit

    val textQ2Lambda: (Composer, Int) -> Unit =
        composableLambdaInstance(-1545673824, false) { composer: Composer, changed: Int ->
            textQ2Content(composer, changed)
        } as (Composer, Int) -> Unit

    /**
     * This is the only lambda whose first parameter is a ToolbarIcons. Its only caller in this
     * file is appBarContent.
     */
    val navigationIconLambda: (ToolbarIcons, Composer, Int) -> Unit =
        composableLambdaInstance(-1508357046, false) { icons: ToolbarIcons, composer: Composer, changed: Int ->
            navigationIconContent(icons, composer, changed)
        } as (ToolbarIcons, Composer, Int) -> Unit

    val appBarLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(-1182207326, false) { composer: Composer, changed: Int ->
            appBarContent(composer, changed)
        } as (Composer, Int) -> Unit

    val smallIconLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(1029074537, false) { composer: Composer, changed: Int ->
            smallIconContent(composer, changed)
        } as (Composer, Int) -> Unit

    val rowIconTextLambda: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-2118647700, false) { scope: RowScope, composer: Composer, changed: Int ->
            rowIconTextContent(scope, composer, changed)
        } as (RowScope, Composer, Int) -> Unit
}

private fun sizedIconContent(composer: Composer, changed: Int) {
    // The second argument is false only when the low two bits of changed equal 2. For example,
    // changed=2 or 6 gives false, while 0, 1 or 3 gives true. The value changed and 1 is passed
    // alongside it.
    if (composer.p(changed and 1, (changed and 3) != 2)) {
        val modifier = SizeKt.n(Modifier, 24)
        IconKt.Icon(Icons.sizedIcon(), StringResources_androidKt.b(composer, R.string.eb), modifier, 0L, composer, 0x180, 8)
    } else {
        composer.E()
    }
}

/**
 * This test masks with 0x11 instead of 3 because a scope parameter comes before the Composer. For
 * example, changed=16 gives 16 and so false, while changed=17 or 0 gives true.
 */
private fun outlinedButtonTextContent(`$this$OutlinedButton`: RowScope, composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 0x11) != 16)) {
        TextKt.Text(StringResources_androidKt.b(composer, R.string.C7), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    } else {
        composer.E()
    }
}

/**
 * FeedNoItems gets null and the fixed flags 0 and 1, so nothing from this lambda's caller reaches
 * it.
 */
private fun feedNoItemsContent(`$this$item`: LazyItemScope, composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 0x11) != 16)) {
        FeedNoItemsKt.FeedNoItems(null, composer, 0, 1)
    } else {
        composer.E()
    }
}

/**
 * This icon gets a null modifier. sizedIconContent and smallIconContent instead build one with
 * SizeKt.n.
 */
private fun defaultIconContent(composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 3) != 2)) {
        IconKt.Icon(Icons.defaultIcon(), StringResources_androidKt.b(composer, R.string.B1), null, 0L, composer, 0, 12)
    } else {
        composer.E()
    }
}

/**
 * The string is read from R.string.Y7 on each pass through this branch. Every other Text argument
 * is a fixed literal.
 */
private fun buttonTextContent(`$this$Button`: RowScope, composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 0x11) != 16)) {
        TextKt.Text(StringResources_androidKt.b(composer, R.string.Y7), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    } else {
        composer.E()
    }
}

/**
 * Whatever ToolbarIcons value NavigationIcon supplies when it calls navigationIconLambda reaches
 * navigationIconContent unchanged.
 */
private fun appBarContent(composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 3) != 2)) {
        AppBarKt.NavigationIcon(null, `ComposableSingletons$WallFeedScreenKt`.navigationIconLambda, composer, 48, 1)
    } else {
        composer.E()
    }
}

/**
 * This function has no changed-bit test, so it always emits. changed is shifted left by 3 and
 * masked with 112: changed=1 becomes 8, changed=14 becomes 112, and changed=16 becomes 0. The
 * modifier and the icon both come from the same navigationIcon.
 */
private fun navigationIconContent(navigationIcon: ToolbarIcons, composer: Composer, changed: Int) {
    ToolbarIcons.ComposeDefaultImpls.NavigationButton(navigationIcon.iconModifier(Modifier), navigationIcon, composer, changed shl 3 and 112, 0)
}

/**
 * DynamicLogo.Content gets only null and the fixed flags 48 and 1.
 */
private fun dynamicLogoContent(composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 3) != 2)) {
        DynamicLogo.Content(null, composer, 48, 1)
    } else {
        composer.E()
    }
}

/**
 * The body matches buttonTextContent, but it sits behind its own field and lambda key.
 */
private fun buttonTextContent2(`$this$Button`: RowScope, composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 0x11) != 16)) {
        TextKt.Text(StringResources_androidKt.b(composer, R.string.Y7), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    } else {
        composer.E()
    }
}

/**
 * The body follows the same pattern as textQ2Content and differs only in reading R.string.R2.
 */
private fun textR2Content(composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 3) != 2)) {
        TextKt.Text(StringResources_androidKt.b(composer, R.string.R2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    } else {
        composer.E()
    }
}

/**
 * The body matches outlinedButtonTextContent; both read R.string.C7.
 */
private fun outlinedButtonTextContent2(`$this$OutlinedButton`: RowScope, composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 0x11) != 16)) {
        TextKt.Text(StringResources_androidKt.b(composer, R.string.C7), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    } else {
        composer.E()
    }
}

/**
 * The shape is the same as sizedIconContent, but it passes 20 instead of 24 to SizeKt.n and reads
 * its description from R.string.J1.
 */
private fun smallIconContent(composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 3) != 2)) {
        val modifier = SizeKt.n(Modifier, 20)
        IconKt.Icon(Icons.smallIcon(), StringResources_androidKt.b(composer, R.string.J1), modifier, 0L, composer, 0x180, 8)
    } else {
        composer.E()
    }
}

/**
 * These calls must stay in this order: composer.C, then D(factory) or o depending on composer.f,
 * then the Updater.b writes, then Icon and Text, and finally composer.r.
 */
private fun rowIconTextContent(`$this$Button`: RowScope, composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 0x11) != 16)) {
        // Arrangement.g gets 4 and RowKt.a gets 54. The result is written below under
        // ComposeUiNode.Companion.g.
        val policy = RowKt.a(Arrangement.g(4), Alignment.Companion.k, composer, 54)
        // The hash is read before any node work so that it can be compared with composer.x further
        // down.
        val compositeKeyHash = composer.H()
        val localMap = composer.n()
        val modifier = ComposedModifierKt.d(composer, Modifier)
        val factory = ComposeUiNode.Companion.b
        // When composer.j() returns null, ComposablesKt.a is called before anything else happens.
        if (composer.j() == null) {
            ComposablesKt.a()
        }
        composer.C()
        // composer.f is read twice. Here it picks D(factory) over o, and below it forces the key
        // hash update on that same branch.
        if (composer.f()) {
            composer.D(factory)
        } else {
            composer.o()
        }
        // Each Updater.b call writes one value under its own ComposeUiNode.Companion key. The
        // modifier write comes last, after the key hash step.
        Updater.b(composer, policy, ComposeUiNode.Companion.g)
        Updater.b(composer, localMap, ComposeUiNode.Companion.f)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        // Only push the key hash to the node when it is new or has changed.
        if (composer.f() || composer.x() != compositeKeyHash) {
            ComposeHelpers.updateCompositeKeyHash(setCompositeKeyHash, compositeKeyHash, composer, compositeKeyHash)
        }
        Updater.b(composer, modifier, ComposeUiNode.Companion.d)
        // The icon has a null content description, so the G4 text emitted next is the only text
        // inside this block.
        IconKt.Icon(Icons.web(), null, null, 0L, composer, 48, 12)
        TextKt.Text(StringResources_androidKt.b(composer, R.string.G4), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        // composer.r comes after both Icon and Text, pairing with the composer.C call made before
        // them.
        composer.r()
    } else {
        composer.E()
    }
}

/**
 * The body follows the same pattern as textR2Content but reads R.string.Q2.
 */
private fun textQ2Content(composer: Composer, changed: Int) {
    if (composer.p(changed and 1, (changed and 3) != 2)) {
        TextKt.Text(StringResources_androidKt.b(composer, R.string.Q2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    } else {
        composer.E()
    }
}
