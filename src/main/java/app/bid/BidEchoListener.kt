package app.bid

import app.auth.DispatchTask
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.utils.C_2
import net.mrbin99.laravelechoandroid.EchoException
import org.json.JSONObject

/**
 * type selects the role: 0 runs on connect and subscribes the activity to its lot channel, 1
 * handles a bid event, any other value re-runs a() on the channel passed as target.
 */
class BidEchoListener(val target: Any, val type: Int) : io.socket.emitter.Emitter.Listener, io.socket.client.Ack {

    override fun call(vararg args: Any?) {
        when(type){
            0 ->{
                "echo connected".echoLog()
                val activity = target as BidDetailsActivity
                "echo channel ${activity.lotId}".echoLog()
                val channelName = activity.lotId.toString()
                val connector = activity.echo.b_2 as C_2
                val channels = connector.d_2 as HashMap<Any?, Any?>
                // Channels are keyed by the lot id string, so a repeated connect for the same lot
                // reuses the stored channel instead of building another.
                if (!channels.containsKey(channelName)) {
                    // join the lot channel once and re-subscribe whenever the socket reconnects
                    val newChannel = v8.b()
                    newChannel.a = connector.c_2 as u7.s_2
                    newChannel.b = channelName
                    val options = connector.b_2 as C_2
                    newChannel.c = options
                    val namespace = options.c_2 as String
                    val formatter = E6.b(3)
                    formatter.b = namespace
                    newChannel.d = formatter
                    newChannel.e = HashMap<Any?, Any?>()
                    // A failure here is only printed; the channel is still stored and its
                    // reconnect listener still registered.
                    try {
                        newChannel.a()
                    } catch (ex: EchoException) {
                        ex.printStackTrace()
                    }
                    val reconnectListener = BidEchoListener(newChannel, 2)
                    newChannel.a.j0("reconnect", reconnectListener)
                    val reconnectEvents = newChannel.e
                    // Each listener is both passed to j0 and recorded in e under its event name.
                    if (!reconnectEvents.containsKey("reconnect")) {
                        reconnectEvents["reconnect"] = ArrayList<Any>()
                    }
                    (reconnectEvents["reconnect"] as MutableList<Any>).add(reconnectListener)
                    channels[channelName] = newChannel
                }
                val channel = channels[channelName] as v8.b
                val bidListener = BidEchoListener(activity, 1)
                val formatter = channel.d
                // This event starts with '.', so j0 receives "add.bid" and the namespace is not
                // applied.
                val event = ".add.bid"
                // a leading '.' or '\' skips the namespace prefix
                val eventName = if (event[0] != '.' && event[0] != '\\') {
                    val namespace = formatter.b
                    (if (namespace.isNotEmpty()) namespace + "." + event else event).replace('.', '\\')
                } else {
                    event.substring(1)
                }
                val eventListener = v8.a(channel, bidListener)
                channel.a.j0(eventName, eventListener)
                val events = channel.e
                if (!events.containsKey(eventName)) {
                    events[eventName] = ArrayList<Any>()
                }
                (events[eventName] as MutableList<Any>).add(eventListener)
            }
            1 ->{
                // At least a lot id and a payload are needed; shorter calls are ignored.
                if (args.size > 1) {
                    val activity = target as BidDetailsActivity
                    // Events for another lot are dropped by comparing args[0] as a string with the
                    // lot id.
                    if (args[0].toString() == activity.lotId.toString()) {

                        for (n in args.indices) {
                            "echo receive ${args[n]}".echoLog()
                        }
                        // Both responses are parsed before any field changes, so a payload that
                        // fails to parse leaves the activity untouched.
                        try {
                            val jsonObject = JSONObject(args[1].toString())
                            val bidDetailResponse = ResponseParser.parseBidDetail(jsonObject)
                            val bidsResponse = ResponseParser.parseLotBids(
                                jsonObject.getJSONObject("data").getJSONArray("bids"))
                            if (bidDetailResponse != null) {
                                // lotStatus falls back to 0 when absent; the other fields keep
                                // their current value unless the payload carries one.
                                activity.bidDetail?.lotStatus = bidDetailResponse.bidDetail?.lotStatus ?: 0
                                if (bidDetailResponse.bidDetail?.lotHighestBid != null)
                                    activity.bidDetail?.lotHighestBid = bidDetailResponse.bidDetail?.lotHighestBid!!
                                if (bidDetailResponse.bidDetail?.biddingExpiredTime?.isNotBlank() == true) {
                                    activity.bidDetail?.biddingExpiredTime =
                                        bidDetailResponse.bidDetail?.biddingExpiredTime!!
                                    // The counter restarts only when a non-blank expiry time
                                    // arrives.
                                    activity.restartCounter()
                                }
                                if (bidDetailResponse.bidDetail?.bidsCount != null)
                                    activity.bidDetail?.bidsCount = bidDetailResponse.bidDetail?.bidsCount!!


                                // The user's own highest bid is set only when the first bid in the
                                // list belongs to the registered user.
                                if (UserHelper.isRegistered() && bidsResponse.size > 0 && bidsResponse[0].userId == UserHelper.getUserId()) {
                                    activity.bidDetail?.myHighestBid = bidDetailResponse.bidDetail?.lotHighestBid!!
                                }
                                // Fields above are changed on the calling thread; only the view
                                // work goes to the UI thread.
                                activity.runOnUiThread(
                                    DispatchTask(
                                        activity,
                                        23,
                                        bidsResponse,
                                        bidDetailResponse
                                    )
                                )
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            "echo error ${ex.message}".echoLog()
                        }


                    }
                }
            }
            else->{
                try {
                    (target as v8.b).a()
                }catch (ex:EchoException){
                    ex.printStackTrace()
                }
            }
        }

    }
}
