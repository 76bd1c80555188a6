package uk.co.valroro.disciple.core.kernel.model.entity

/** An item with a stable id, used to tell list entries apart. */
interface WithEntityId {
    val id: String
}
