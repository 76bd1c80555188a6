/*
 * Single-field wrapper holding one email address string.
 */
package uk.co.valroro.feature.account.domain

data class Email(val email: String)
