/*
 * Reports a tap on a saved card, or a request to remove one (which may pass a null card), with its
 * list position.
 */
package com.ralvodex.binding.model.payment

interface SavedCardItemClickCallBack {
    fun clickPosition(cardModel: CardModel, position: Int)
    fun clickPositionRemove(cardModel: CardModel?, position: Int)
}
