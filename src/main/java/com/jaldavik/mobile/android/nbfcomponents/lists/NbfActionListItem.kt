/*
 * Models action list entries as a sealed hierarchy of four kinds that share an id, title, optional
 * subtitle, position within a group, badge flag and trailing action icon. Sticker, Icon and
 * LargeIcon also carry an image id and size, and they differ from each other only by class.
 * Because the hierarchy is sealed, the adapter's getItemViewType must cover every subclass, so a
 * new kind also needs a view type, a layout and a bind branch.
 */
package com.jaldavik.mobile.android.nbfcomponents.lists

import com.jaldavik.mobile.android.nbfcomponents.NbfItemId
import com.jaldavik.mobile.android.nbfcomponents.NoId
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader

sealed class NbfActionListItem {

    /**
     * Every subclass defaults this to NoId, so items built without an id all share that value.
     */
    abstract val id: NbfItemId
    abstract val title: String
    abstract val subtitle: String?
    abstract val listItemPosition: NbfListItemPosition
    abstract val hasBadge: Boolean
    abstract val actionIcon: ActionIcon

    /**
     * The only kind with no image, so its bind call gets neither the image loader nor the fallback
     * icon.
     */
    class Text(
        override val id: NbfItemId = NoId,
        override val title: String,
        override val subtitle: String? = null,
        override val listItemPosition: NbfListItemPosition = NbfListItemPosition.SINGLE,
        override val hasBadge: Boolean = false,
        override val actionIcon: ActionIcon = ActionIcon.None,
    ) : NbfActionListItem()

    /**
     * The class alone selects the sticker layout, since its fields match Icon and LargeIcon.
     */
    class Sticker(
        override val id: NbfItemId = NoId,
        override val title: String,
        override val subtitle: String? = null,
        override val listItemPosition: NbfListItemPosition = NbfListItemPosition.SINGLE,
        override val hasBadge: Boolean = false,
        override val actionIcon: ActionIcon = ActionIcon.None,
        val imageId: ImageId,
        val imageSize: ImageLoader.Size,
    ) : NbfActionListItem()

    class Icon(
        override val id: NbfItemId = NoId,
        override val title: String,
        override val subtitle: String? = null,
        override val listItemPosition: NbfListItemPosition = NbfListItemPosition.SINGLE,
        override val hasBadge: Boolean = false,
        override val actionIcon: ActionIcon = ActionIcon.None,
        val imageId: ImageId,
        val imageSize: ImageLoader.Size,
    ) : NbfActionListItem()

    /**
     * Has the same fields as Icon, and the class alone selects the large icon layout.
     */
    class LargeIcon(
        override val id: NbfItemId = NoId,
        override val title: String,
        override val subtitle: String? = null,
        override val listItemPosition: NbfListItemPosition = NbfListItemPosition.SINGLE,
        override val hasBadge: Boolean = false,
        override val actionIcon: ActionIcon = ActionIcon.None,
        val imageId: ImageId,
        val imageSize: ImageLoader.Size,
    ) : NbfActionListItem()

    /**
     * Defaults to None. ResourceId carries a resource id as a plain Int.
     */
    sealed class ActionIcon {
        object None : ActionIcon()
        class ResourceId(val resId: Int) : ActionIcon()
    }
}
