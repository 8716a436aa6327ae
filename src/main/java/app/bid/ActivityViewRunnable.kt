/*
 * Runs a UI update on BidDetailsActivity chosen by func_type: 0 queues a type-1 pass on the
 * description web view, 1 gives that view a 3:2 shape, 2 shows the pause icon, and anything else
 * shows the play icon.
 */
package app.bid

import com.ralvodex.binding.activity.BidDetailsActivity

class ActivityViewRunnable(val context: BidDetailsActivity, val func_type:Int): Runnable {
    override fun run() {
        when(func_type){
            0->{
                try {
                    val binding = context.binding
                    binding.descriptionWebView.post(ActivityViewRunnable(context,1))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            1->{
                val binding = context.binding
                val params = binding.descriptionWebView.layoutParams
                // Height is width divided by 1.5, so a 900 px wide view becomes 600 px tall.
                params.height = (binding.descriptionWebView.width.div(1.5)).toInt()
                binding.descriptionWebView.layoutParams = params
            }
            2 ->{
                context.binding.videoButtonPlay.setImageResource(R.drawable.ic_pause_black)
            }
            else->{
                context.binding.videoButtonPlay.setImageResource(R.drawable.ic_play)
            }

        }
    }
}
