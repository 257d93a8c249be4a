/*
 * Lists leaderboard entries in a RecyclerView, highlights the row whose uid equals userId, and
 * passes row taps to listener. The listener must be set before rows are created, since each view
 * holder copies it when it is built. Plain assignments to scores or userId do not refresh the
 * list, so the caller must notify the adapter.
 */
package app.scores.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemScoreBinding
import app.update.LeaderboardEntry

class ScoreAdapter : RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>() {

    interface ItemClickListener {
        fun OnClick(entry: LeaderboardEntry)
    }

    var listener: ItemClickListener? = null
    var scores:List<LeaderboardEntry> = listOf()
    var userId:String? = null

    class ScoreViewHolder(val binding:ItemScoreBinding, val listener:ItemClickListener?) : RecyclerView.ViewHolder(binding.root){
        fun bind(score: LeaderboardEntry, uid:String?){
            binding.score = score
            // Rebinding always resets the flag, so a recycled row never keeps an old highlight.
            binding.root.isSelected = score.uid ==  uid
            // Applies the new entry at once rather than on a later frame.
            binding.executePendingBindings()
            binding.root.setOnClickListener { listener?.OnClick(score) }
        }
    }

    override fun getItemCount() = scores.size

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) = holder.bind(scores[position], userId)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder = ScoreViewHolder(ItemScoreBinding.inflate(LayoutInflater.from(parent.context)), listener)

}
