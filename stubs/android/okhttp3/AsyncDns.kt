// Stand-in for okhttp3.AsyncDns, which only OkHttp 5 has (the project is on OkHttp 4.12), with only
// what the merged CallbackDispatcher uses: the asynchronous lookup and the blocking lookup over
// several of them (R8 name a) that backs a plain okhttp3.Dns.
package okhttp3

import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.CountDownLatch

interface AsyncDns {
    /** Looks up hostname, answering callback once or more; the last answer has hasMore false. */
    fun query(hostname: String, callback: Callback)

    interface Callback {
        fun onAddresses(hasMore: Boolean, hostname: String, addresses: List<InetAddress>)

        fun onFailure(hasMore: Boolean, hostname: String, e: IOException)
    }

    companion object {
        /**
         * Asks every one of asyncDns and waits until each has given its last answer. Returns all
         * addresses found; when none is found, throws the first failure (the others added to it as
         * suppressed), or an UnknownHostException when there was no failure either.
         */
        fun a(asyncDns: Array<AsyncDns>, hostname: String): List<InetAddress> {
            val found = Collections.synchronizedList(ArrayList<InetAddress>())
            val failures = Collections.synchronizedList(ArrayList<IOException>())
            val latch = CountDownLatch(asyncDns.size)
            for (dns in asyncDns) {
                dns.query(hostname, object : Callback {
                    override fun onAddresses(hasMore: Boolean, hostname: String, addresses: List<InetAddress>) {
                        found.addAll(addresses)
                        if (!hasMore) latch.countDown()
                    }

                    override fun onFailure(hasMore: Boolean, hostname: String, e: IOException) {
                        failures.add(e)
                        if (!hasMore) latch.countDown()
                    }
                })
            }
            latch.await()
            if (found.isEmpty()) {
                val first: IOException = failures.firstOrNull() ?: UnknownHostException("No results for $hostname")
                for (i in 1 until failures.size) first.addSuppressed(failures[i])
                throw first
            }
            return ArrayList(found)
        }
    }
}
