/*
 * Sentry integration that plants a Timber tree when Sentry registers it and uproots the tree on
 * close, so app logs reach Sentry only while the integration is active. The planted tree wraps
 * Sentry's own Timber tree. It drops any log whose throwable ThrowableFilter marks as not worth
 * reporting. Registration also records the Timber package and this integration's name in Sentry's
 * package storage.
 */
package uk.co.valroro.application

import io.sentry.ILogger
import io.sentry.IScopes
import io.sentry.Integration
import io.sentry.SentryIntegrationPackageStorage
import io.sentry.SentryLevel
import io.sentry.SentryLogLevel
import io.sentry.SentryOptions
import io.sentry.android.timber.SentryTimberTree

import java.io.Closeable

import timber.log.Timber

internal class DiscipleSentryTimberIntegration : Integration, Closeable {

    private lateinit var logger: ILogger

    private var timberTree: Timber.Tree? = null

    override fun register(scopes: IScopes, options: SentryOptions) {
        logger = options.logger
        // SentryTimberTree gets ERROR as the minimum level for events and INFO for breadcrumbs and
        // Sentry logs. The wrapper is kept in the field so that close removes exactly this
        // instance.
        timberTree = MuteTimberTree(SentryTimberTree(scopes, SentryLevel.ERROR, SentryLevel.INFO, SentryLogLevel.INFO)).also { Timber.plant(it) }

        logger.log(SentryLevel.DEBUG, "SentryTimberIntegration installed.")

        val storage = SentryIntegrationPackageStorage.getInstance()
        storage.addPackage("maven:io.sentry:sentry-android-timber", "8.17.0")
        // Strips naming fragments from the class name; for example,
        // DiscipleSentryTimberIntegration becomes DiscipleTimber.
        storage.addIntegration(
            "DiscipleSentryTimberIntegration"
                .replace("Sentry", "")
                .replace("Integration", "")
                .replace("Interceptor", "")
                .replace("EventProcessor", "")
        )
    }

    override fun close() {
        // Copied to a local so that the non-null smart cast holds for the mutable field.
        val timberTree = timberTree
        if (timberTree != null) {
            Timber.uproot(timberTree)
            // close can run without register having run, and in that case logger was never
            // assigned.
            if (::logger.isInitialized) {
                logger.log(SentryLevel.DEBUG, "SentryTimberIntegration removed.")
            }
        }
    }

    // Forwards to Sentry only logs without a throwable or with one that is worth reporting
    private class MuteTimberTree(private val delegate: SentryTimberTree) : Timber.Tree() {
        /**
         * Same filter that RxErrorHandler applies, so the Sentry tree and the Rx handler agree on
         * which errors are reportable.
         */
        private val throwableFilter = ThrowableFilter

        override fun i(t: Throwable?, message: String?, vararg args: Any?) {
            if (t == null || throwableFilter(t)) {
                delegate.i(t, message, *args)
            }
        }

        override fun e(t: Throwable?, message: String?, vararg args: Any?) {
            if (t == null || throwableFilter(t)) {
                delegate.e(t, message, *args)
            }
        }

        override fun w(t: Throwable?, message: String?, vararg args: Any?) {
            if (t == null || throwableFilter(t)) {
                delegate.w(t, message, *args)
            }
        }

        /**
         * Priorities without their own override here, such as debug and verbose, reach this method
         * after Timber formats them. The tag is not forwarded to the delegate.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t == null || throwableFilter(t)) {
                delegate.log(priority, t, message)
            }
        }

        /**
         * The throwable-only overloads follow the same rule, so a null throwable is still
         * forwarded.
         */
        override fun i(t: Throwable?) {
            if (t == null || throwableFilter(t)) {
                delegate.i(t)
            }
        }

        override fun e(t: Throwable?) {
            if (t == null || throwableFilter(t)) {
                delegate.e(t)
            }
        }

        override fun w(t: Throwable?) {
            if (t == null || throwableFilter(t)) {
                delegate.w(t)
            }
        }
    }
}
