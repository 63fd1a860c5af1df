/*
 * Maps a billing Purchase to the Product it grants.
 */
package pl.garmerex.chess.common.billing;

import com.android.billingclient.api.Purchase;

import pl.garmerex.chess.common.billing.product.Product;

public interface ProductMapper {

	Product createProduct(Purchase purchase);

}
