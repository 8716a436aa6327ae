package app.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.Comment
import com.ralvodex.models.CommentInterface
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility

/**
 * Comments under an ad on ProductDetailsActivity. The fields are set by the caller before the
 * adapter is attached. A tap on the menu icon goes to host.openCommentMenu (report or delete), a
 * tap on the picture or the name to host.openUserProfile. currentUserId is the ad owner's id.
 */
class CommentAdapter : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {
    lateinit var activity: Activity
    var comments: List<Comment> = ArrayList()
    var host: CommentInterface? = null
    var currentUserId: Long = 0L

    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImage: ImageView = itemView.findViewById<ImageView>(R.id.view_item_image)!!
        val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.view_item_progress)!!
        val nameText: CustomTextView = itemView.findViewById<CustomTextView>(R.id.item_title_text)!!
        val commentText: CustomTextView = itemView.findViewById<CustomTextView>(R.id.comment_text)!!
        val menuIcon: ImageView = itemView.findViewById<ImageView>(R.id.no_delete_icon)!!
    }

    override fun getItemCount(): Int = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_adapter_comment_item, parent, false)
        val holder = CommentViewHolder(view)
        // Positions are read at tap time, so they follow the row's current place.
        holder.menuIcon.setOnClickListener {
            val position = holder.absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) host?.openCommentMenu(position, it, holder.progressBar)
        }
        val openProfile = View.OnClickListener {
            val position = holder.absoluteAdapterPosition
            if (position != RecyclerView.NO_POSITION) host?.openUserProfile(position)
        }
        holder.userImage.setOnClickListener(openProfile)
        holder.nameText.setOnClickListener(openProfile)
        return holder
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = comments[position]
        holder.nameText.text = comment.userName
        holder.commentText.text = comment.text
        holder.progressBar.visibility = View.GONE
        AppUtility.loadImage(comment.userImageUrl, holder.userImage, holder.progressBar)
    }
}
