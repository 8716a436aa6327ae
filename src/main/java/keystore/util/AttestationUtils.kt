/*
 * Provides standalone helpers that share no state. One checks whether the last certificate of a
 * chain names the Android software attestation root in its CN, one reads the Android major
 * version, one prefixes messages with SLF4J for standard error, and one builds a bounding
 * rectangle from interleaved coordinates.
 */
package keystore.util

import android.graphics.RectF
import android.os.Build
import app.config.ConfigProvider
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.cert.X509Certificate
import kotlin.math.roundToInt

object AttestationUtils {

    @JvmField
    var sharedHelper: SharedHelper? = null

    @JvmField
    var flagEnabled = false

    /**
     * 根证书的Subject DN为 CN=Android Keystore Software Attestation Root，则返回true
     */
    @JvmStatic
    @Throws(UcsException::class)
    fun isAttestationRoot(certificates: Array<Certificate?>?): Boolean {
        if (certificates == null || certificates.size <= 0) {
            throw UcsException(
                1022L,
                "isRootCertSupport params certificates is null!"
            )
        }
        // The last element is treated as the root, so callers must pass the chain leaf first.
        val oldCert: Certificate? = certificates[certificates.size - 1]
        if (oldCert == null) {
            throw UcsException(
                1022L,
                "params certificate is null!"
            )
        }
        // Re-parsing the encoded bytes yields an X509Certificate. Encoding failures are rethrown
        // as UcsException code 1022.
        val rootCertificate: X509Certificate = try {
            ConfigProvider.certFactory.parse(
                oldCert.getEncoded()
            )
        } catch (e: CertificateEncodingException) {
            throw UcsException(
                1022L,
                "get certificate param fail: " + e.message
            )
        }
        val subjectDN = rootCertificate.getSubjectDN()
        val cnField = "CN="
        var rootCertificateCN: String? = null
        // Only the first field that begins exactly with "CN=" counts. A field with a leading space
        // after the comma does not match, which leaves the CN null and the result false.
        val fields = subjectDN.name.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (field in fields) {
            if (field.startsWith(cnField)) {
                rootCertificateCN = field.substring(cnField.length)
                break
            }
        }
        return "Android Keystore Software Attestation Root" == rootCertificateCN
    }

    // 获得安卓系统主版本号
    @JvmStatic
    val androidMajorVersion: Int
        get() = Build.VERSION.RELEASE.trim().split(".")[0].toInt()

    // 向标准错误输出打印 SLF4J 提示信息
    @JvmStatic
    fun logSlf4jMessage(message: String?) {
        System.err.println("SLF4J: $message")
    }

    /**
     * 根据坐标点（x, y 交替排列，保留一位小数）求外接矩形
     */
    @JvmStatic
    fun toBoundingRect(mCoordinateList: FloatArray): RectF {
        // The infinite start values let the first point set every edge.
        val rect = RectF(
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY
        )
        // Odd indices pair x at i-1 with y at i, and an unpaired trailing value is skipped. Each
        // value rounds to one decimal, so 1.26 becomes 13 / 10 = 1.3.
        for (i in 1 until mCoordinateList.size step 2) {
            val l = (10.0f * mCoordinateList[i - 1]).roundToInt() / 10.0f
            val r = (10.0f * mCoordinateList[i]).roundToInt() / 10.0f
            rect.left = if (l < rect.left) l else rect.left
            rect.top = if (r < rect.top) r else rect.top
            rect.right = if (l > rect.right) l else rect.right
            rect.bottom = if (r > rect.bottom) r else rect.bottom
        }
        // For an empty array, sort swaps the infinite edges, giving left -inf and right +inf.
        rect.sort()
        return rect
    }
}
