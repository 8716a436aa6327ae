/*
 * Callback that receives a chosen related Product.
 */
package com.ralvodex.models;

public interface RelatedProducts {
  public  void selectRelatedProduct(Product p);
}
