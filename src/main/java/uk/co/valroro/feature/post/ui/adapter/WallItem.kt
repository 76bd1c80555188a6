/*
 * Wraps wall widget view models as list items that a RecyclerView adapter can diff and bind. Each
 * subclass passes an id to the sealed base: a Card uses its widget's id, while the other kinds use
 * a fixed string, so at most one item of each of those kinds can be told apart. DiffUtilCallback
 * compares items by the id of their entity and, for cards, also by processing state. Factory
 * builds cards from posts with its injected dependencies and renders the post before handing the
 * card back.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.widgets.list.ViewModelWrap
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidgetVM
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidgetVM

sealed class WallItem private constructor(
    private val entityId: String
) : ViewModelWrap, WithEntityId {

    /**
     * Each subclass supplies this value, so two Email, Invite, Members or RequestMembership items
     * report the same id.
     */
    override val id: String get() = entityId

    class Card(
        private val wallWidget: WallWidgetVM
    ) : WallItem(wallWidget.id) {

        override val entity: WallWidgetVM
            get() = wallWidget
    }

    class EmailDigest(
        private val emailDigestWidget: EmailDigestWallWidgetVM
    ) : WallItem("WALL_EMAIL_DIGEST") {

        override val entity: EmailDigestWallWidgetVM
            get() = emailDigestWidget
    }

    class Invite(
        private val inviteWidget: InviteWallWidgetVM
    ) : WallItem("INVITE_WALL") {

        override val entity: WithEntityId
            get() = inviteWidget
    }

    class Members(
        private val membersWidget: MembersCardWidgetVM
    ) : WallItem("WALL_MEMBERS_COMPONENT") {

        override val entity: MembersCardWidgetVM
            get() = membersWidget
    }

    class RequestMembership(
        private val requestMembershipWidget: GroupRequestMembershipWallWidgetVM
    ) : WallItem("GROUP_REQUEST_MEMBERSHIP_WALL") {

        override val entity: WithEntityId
            get() = requestMembershipWidget
    }

    object DiffUtilCallback : DiffUtil.ItemCallback<WallItem>() {

        /**
         * The cast matches the WallWidgetVM that Card exposes as its entity, and any non-Card item
         * yields false.
         */
        private fun WallItem.isCardProcessing(): Boolean = this is Card &&
                (entity as WallWidgetVM).isProcessing()

        /**
         * Processing state is part of identity: a card with id "a" that was idle and is now
         * processing counts as a different item, so DiffUtil removes and inserts it rather than
         * updating it in place.
         */
        override fun areItemsTheSame(oldItem: WallItem, newItem: WallItem): Boolean =
            oldItem.entity.id == newItem.entity.id &&
                    oldItem.isCardProcessing() == newItem.isCardProcessing()

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted, whose ids already
         * match, so it returns true for them.
         */
        override fun areContentsTheSame(oldItem: WallItem, newItem: WallItem): Boolean =
            oldItem.entity.id == newItem.entity.id
    }

    class Factory @Inject constructor(
        private val application: Application,
        private val postsRepository: PostsRepositoryV2,
        private val observeAccountGroups: ObserveAccountGroups,
        private val observeAccount: ObserveAccount
    ) {
        fun createCard(
            post: Post,
            message: MutableLiveData<MessagePipe.Message>
        ): Card {
            val card = Card(
                wallWidget = WallWidgetVM(
                    id = post.id,
                    application = application,
                    postsRepository = postsRepository,
                    observeAccountGroups = observeAccountGroups,
                    observeAccount = observeAccount,
                    messages = message
                )
            )
            // The post is rendered as the card is created, so its first bind already shows the
            // post's content.
            card.entity.renderPost(post, true)
            return card
        }
    }
}
