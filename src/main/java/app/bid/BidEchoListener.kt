/*
 * Handles socket.io events for a lot's live bid feed, with type picking the role. Type 0 runs on
 * connect: it makes sure the connector's channel map holds a subscribed SocketIOChannel named
 * after the activity's lotId, then attaches a type-1 listener for bid events. Type 1 parses each
 * bid event, merges the new values into the activity's bidDetail and hands the parsed data to the
 * UI thread. Any other type re-subscribes the SocketIOChannel it was given, which type 0 uses for
 * reconnects.
 */
package app.bid

import app.auth.DispatchTask
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.model.LotHistoryResponse
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.utils.ImageLoadCallback
import io.socket.client.Socket
import net.mrbin99.laravelechoandroid.channel.SocketIOChannel
import net.mrbin99.laravelechoandroid.EchoException
import org.json.JSONObject

class BidEchoListener(val target: Any, val type: Int) : io.socket.emitter.Emitter.Listener, io.socket.client.Ack {

    override fun call(vararg args: Any?) {
        when(type){
            0 ->{
                "echo connected".echoLog()
                val activity = target as BidDetailsActivity
                "echo channel ${activity.lotId}".echoLog()
                val channelName = activity.lotId.toString()
                // The connector supplies the socket (connection), the channel map (channels) and,
                // through host, the namespace string.
                val connector = activity.echoHolder!!.client as ImageLoadCallback
                val channels = connector.channels as HashMap<Any?, Any?>
                // This is checked once here so both the join and the listen below run only the
                // first time this lot's channel is seen; a later connect event reuses the stored
                // channel and adds no second bid listener.
                val isNewChannel = !channels.containsKey(channelName)
                if (isNewChannel) {
                    // join the lot channel once and re-subscribe whenever the socket reconnects
                    val options = connector.host as ImageLoadCallback
                    val namespace = options.connection as String
                    val newChannel = SocketIOChannel(connector.connection as Socket, channelName, namespace)
                    try {
                        // A failed subscribe is only printed; the channel is still stored and
                        // subscribes again on reconnect.
                        newChannel.subscribe()
                    } catch (ex: EchoException) {
                        ex.printStackTrace()
                    }
                    val reconnectListener = BidEchoListener(newChannel, 2)
                    newChannel.on("reconnect", reconnectListener)
                    channels[channelName] = newChannel
                }
                val channel = channels[channelName] as SocketIOChannel
                val bidListener = BidEchoListener(activity, 1)
                // This event starts with '.', so the listener is registered for "add.bid" and the
                // namespace is not applied.
                if (isNewChannel) channel.listen(".add.bid", bidListener)
            }
            1 ->{
                // Expects the channel name in args[0] and the event payload in args[1]; events for
                // another lot are ignored.
                if (args.size > 1) {
                    val activity = target as BidDetailsActivity
                    if (args[0].toString() == activity.lotId.toString()) {

                        for (n in args.indices) {
                            "echo receive ${args[n]}".echoLog()
                        }
                        try {
                            val jsonObject = JSONObject(args[1].toString())
                            val bidDetailResponse = ResponseParser.parseBidDetail(jsonObject)
                            val bidsResponse = ResponseParser.parseLotBids(
                                jsonObject.getJSONObject("data").getJSONArray("bids"))
                            if (bidDetailResponse != null) {
                                // lotStatus is overwritten on every event, falling back to 0 when
                                // absent; the other fields change only when the event carries
                                // them.
                                activity.bidDetail?.lotStatus = bidDetailResponse.bidDetail?.lotStatus ?: 0
                                if (bidDetailResponse.bidDetail?.lotHighestBid != null)
                                    activity.bidDetail?.lotHighestBid = bidDetailResponse.bidDetail?.lotHighestBid!!
                                if (bidDetailResponse.bidDetail?.biddingExpiredTime?.isNotBlank() == true) {
                                    activity.bidDetail?.biddingExpiredTime =
                                        bidDetailResponse.bidDetail?.biddingExpiredTime!!
                                    // A new expiry time needs the countdown rescheduled, which
                                    // touches views, so it runs on the UI thread.
                                    activity.runOnUiThread { activity.scheduleTimerUpdate() }
                                }
                                if (bidDetailResponse.bidDetail?.bidsCount != null)
                                    activity.bidDetail?.bidsCount = bidDetailResponse.bidDetail?.bidsCount!!


                                // The first entry of the parsed bid list is compared with the
                                // signed-in user; when it matches, the lot's highest bid is
                                // recorded as this user's own.
                                if (UserHelper.isRegistered() && bidsResponse.size > 0 && (bidsResponse[0] as LotHistoryResponse.Bid).userId == UserHelper.getUserId()) {
                                    activity.bidDetail?.myHighestBid = bidDetailResponse.bidDetail?.lotHighestBid!!
                                }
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
                    (target as SocketIOChannel).subscribe()
                }catch (ex:EchoException){
                    ex.printStackTrace()
                }
            }
        }

    }
}
