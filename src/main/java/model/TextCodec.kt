package model

import com.huawei.wisesecurity.kfs.exception.CodecException

/**
 * Text codec of the bundled Huawei security code (kfs): bytes to text and back.
 */
interface TextCodec {
    @Throws(CodecException::class)
    fun decode(text: String?): ByteArray

    fun encode(bytes: ByteArray?): String
}
